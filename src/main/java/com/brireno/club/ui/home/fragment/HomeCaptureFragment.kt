/*
 * Runs a camera screen that switches between taking a photo and sending it to the user's friends.
 * initView gets the camera provider future and asks for camera permission. Once permission is
 * granted, startCamera binds the preview, capture and analysis use cases, and a lens switch
 * rebinds them. A saved capture is written to MediaStore, shown in imageView, and sets captureMode
 * to false. bindClickListeners then rereads captureMode, so the same three buttons act as send,
 * cancel and private send. Uploads go to the view model as multipart forms, and its result returns
 * the screen to capture mode on success.
 */
package com.brireno.club.ui.home.fragment

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Outline
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GestureDetectorCompat
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.didi.drouter.api.DRouter
import com.google.common.util.concurrent.ListenableFuture
import com.jakewharton.rxbinding4.view.clicks
import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.databinding.FragmentHomeCaptureBinding
import com.brireno.club.helper.buildScreenUrl
import com.brireno.club.helper.dpToPx
import com.brireno.club.helper.hide
import com.brireno.club.helper.show
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.home.viewmodel.HomeViewModel
import com.brireno.club.ui.widget.TipDialog
import com.brireno.club.utils.BrandChecker
import com.brireno.club.utils.ImageLoader
import com.brireno.club.utils.LogUtil
import com.brireno.club.utils.RealPathUtil
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R
import com.permissionx.guolindev.PermissionX
import java.io.File
import java.util.concurrent.ExecutionException
import kotlin.math.abs
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class HomeCaptureFragment : BaseFragment<HomeViewModel>(R.layout.fragment_home_capture) {

    private val binding by viewBinding(FragmentHomeCaptureBinding::bind)
    /**
     * Assigned in initView. startCamera reads it, so startCamera must not run before initView.
     */
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * Null until the future resolves in startCamera, and switchCamera does nothing while it is
     * null.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    /**
     * Chooses the lens in bindCameraUseCases: false selects the front camera, so the screen starts
     * on the front lens and each switchCamera call flips it.
     */
    private var isBack = false
    /**
     * Tracked here because toggleTorch only sends enable requests. It is reset to false after each
     * saved photo, when the torch is also switched off.
     */
    private var torchOn = false
    /**
     * Uri of the last saved capture in MediaStore. The send buttons resolve it to a file path.
     * deleteTempPhoto clears it only when the delete removes at least one row.
     */
    private var photoUri: Uri? = null
    /**
     * Spins the loading icon with infinite repeats until the sendPostResult observer cancels it.
     */
    private lateinit var mLoadingAnimator: ObjectAnimator
    private var gestureDetector: GestureDetectorCompat? = null

    private val backDispatcher by lazy {
        requireActivity().onBackPressedDispatcher
    }

    //拍照模式还是发送模式 false-发送模式
    private var captureMode = true

    //发送对象
    private val selectedFriends = mutableListOf<UserBean>()

    //圆角裁剪
    private fun clipToRoundedOutline(view: View) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is 16 dp converted to pixels through density, e.g. 48 px at density
                // 3, and it follows the view's size each time the outline is queried.
                outline.setRoundRect(0, 0, view.width, view.height, 16 * view.resources.displayMetrics.density)
            }
        }
        // Without this flag the outline would only shape shadows, not clip what the view draws.
        view.clipToOutline = true
    }

    /**
     * Sets only icons and visibility; the matching click handlers come from bindClickListeners,
     * which calls this first.
     */
    private fun updateBottomBar() {
        val binding = currentBinding
        if (captureMode) {
            binding.actionGroup.show()
            binding.sendGroup.hide()
            binding.capture.background = ResourcesCompat.getDrawable(
                resources,
                R.mipmap.icon_home_capture_action,
                null
            )
            // In capture mode the left button is the torch and the right button flips the lens,
            // and the spinner view is hidden.
            binding.loading.hide()
            binding.left.setImageResource(R.mipmap.icon_home_capture_flashlight)
            binding.right.setImageResource(R.mipmap.icon_home_capture_change_camera)
        } else {
            binding.actionGroup.hide()
            binding.sendGroup.show()
            binding.capture.background = ResourcesCompat.getDrawable(
                resources,
                R.mipmap.icon_home_capture_action_bg,
                null
            )
            // In send mode the loading view holds a send icon, which the send click swaps for the
            // spinner.
            binding.loading.show()
            binding.loading.setImageResource(R.mipmap.icon_home_action_send)
            binding.left.setImageResource(R.mipmap.icon_home_capture_send_cancel)
            binding.right.setImageResource(R.mipmap.icon_home_capture_send_private)
            // Lists every friend in selectedFriends, the same list that allows or blocks
            // capturing.
            binding.sendText.text = joinUserNames(selectedFriends)
        }
    }

    private val currentBinding: FragmentHomeCaptureBinding
        get() = binding

    /**
     * The icon only changes in capture mode, because in send mode the left button shows the cancel
     * icon instead.
     */
    private fun toggleTorch() {
        if (torchOn) {
            camera?.cameraControl?.enableTorch(false)
            torchOn = false
            if (captureMode) {
                currentBinding.left.setImageResource(R.mipmap.icon_home_capture_flashlight)
            }
        } else {
            camera?.cameraControl?.enableTorch(true)
            torchOn = true
            if (captureMode) {
                currentBinding.left.setImageResource(R.mipmap.icon_home_capture_flashlight_disable)
            }
        }
    }

    /**
     * With no friends loaded, this shows a dialog that can open the friend screen and returns
     * without capturing. Otherwise CameraX saves a JPEG into the MediaStore images collection,
     * named "capture_" plus the current milliseconds.
     */
    private fun takePhoto(permissionGranted: Boolean) {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "capture_" + System.currentTimeMillis())
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        val outputOptions = ImageCapture.OutputFileOptions
            .Builder(
                requireActivity().contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            ).build()

        if (selectedFriends.isEmpty()) {
            val tipDialog = TipDialog(requireContext())
            tipDialog.setDialogTitle(getString(R.string.common_tip_title))
            tipDialog.setContentText(getString(R.string.home_capture_add_friend_content))
            tipDialog.setSecondButtonText(getString(R.string.home_capture_add_frined_positive_text))
            tipDialog.setButtonListener(object : TipDialog.ButtonListener {
                override fun onSecondClick() {
                    findNavController().navigate(R.id.friendAction)
                    tipDialog.dismiss()
                }

                override fun onFirstClick() {
                    tipDialog.dismiss()
                }

            })
            tipDialog.show()
            return
        }

        // Does nothing while imageCapture is null, that is, before the camera is bound.
        imageCapture?.takePicture(
            outputOptions,
            CameraXExecutors.mainThreadExecutor(),
            object : ImageCapture.OnImageSavedCallback {
                // Both callbacks run on the main thread executor, so they may touch views
                // directly.
                override fun onError(exc: ImageCaptureException) {
                    ToastUtil.showToast(requireContext(), "Picture error @ ${exc.localizedMessage}")
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // If no Uri comes back, nothing changes and the screen stays in capture mode.
                    if (output.savedUri != null) {
                        with(currentBinding) {
                            // The torch is switched off while the photo is reviewed, and the flag
                            // is reset to match.
                            camera?.let {
                                it.cameraControl.enableTorch(false)
                            }
                            torchOn = false
                            preview.hide()
                            imageView.show()
                            photoUri = output.savedUri!!
                            ImageLoader.loadImage(requireContext(), photoUri, imageView)
                            // The mode must change before bindClickListeners runs, because it
                            // reads captureMode to pick the send handlers.
                            captureMode = false
                            bindClickListeners()
                        }
                    }
                }

            }
        )
    }

    /**
     * Removes the saved capture's MediaStore row and then the file at the path resolved from the
     * Uri. If no row is deleted, photoUri is kept and no file is touched.
     */
    @Suppress("DEPRECATION")
    private fun deleteTempPhoto() {
        photoUri?.let { uri ->
            LogUtil.info("talku_", "this is path " + RealPathUtil.getPath(requireContext(), uri))
            val deletedRowCount = requireActivity().contentResolver.delete(uri, null, null)
            if (deletedRowCount > 0) {
                LogUtil.info("talku_", "pic resolver deleted")
                LogUtil.info(
                    "talku_",
                    "this is path " + RealPathUtil.getPath(requireContext(), uri)
                )
                val picPath = "${RealPathUtil.getPath(requireContext(), uri)}"
                val file = File(picPath)
                if (file.exists()) {
                    file.delete()
                    LogUtil.log("talku_", "pic file deleted")
                }
                photoUri = null
            }
        }
    }

    /**
     * Only request code 1002 does anything. The same code goes to requestPermissions, so
     * onRequestPermissionsResult routes a grant back to takePhoto.
     */
    private fun takePhotoWithPermission(requestCode: Int) {
        if (requestCode == 1002) {
            // From Android 13 the legacy storage permission is never granted, and the MediaStore
            // insert needs none.
            val granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            if (!granted) {
                Log.d("Camera", "no storage permission & request")
                val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // Asked through the fragment, so the result reaches onRequestPermissionsResult here.
                requestPermissions(
                    permissions,
                    requestCode
                )
            } else {
                takePhoto(true)
            }
        }
    }

    /**
     * Only a full grant starts the camera. Posting to the preview view defers startCamera until
     * that view is attached, since bindCameraUseCases reads previewView.display.
     */
    private fun requestCameraPermission() {
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    currentBinding.preview.post {
                        startCamera(currentBinding.preview)
                    }
                }
            }

    }

    /**
     * Joins names with "、" and skips the separator after the last index, e.g. Ann, Bo, Cy gives
     * "Ann、Bo、Cy". An empty list gives "".
     */
    private fun joinUserNames(list: List<UserBean>): String {
        if (list.isEmpty()) return ""
        return list.foldIndexed(StringBuilder()) { index, acc, user ->
            acc.apply {
                append(user.userName)
                if (index != list.size - 1) {
                    append("、")
                }
            }
        }.toString()
    }

    /**
     * Builds new use cases on every call. unbindAll runs first, so a rebind after a lens switch
     * replaces the old set instead of adding to it.
     */
    private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider, previewView: PreviewView) {
        // The capture target is 600 by 600; CameraX picks the closest size the camera supports.
        val width = 600
        val height = 600
        val previewBuilder = Preview.Builder()
        val imageCaptureBuilder = ImageCapture.Builder()
            .setTargetRotation(previewView.display.rotation)
            .setTargetResolution(Size(width, height))
        val cameraSelector = if (isBack) CameraSelector.DEFAULT_BACK_CAMERA
        else CameraSelector.DEFAULT_FRONT_CAMERA
        // STRATEGY_KEEP_ONLY_LATEST drops older frames whenever analysis falls behind.
        imageAnalysis = ImageAnalysis.Builder()
            .setTargetRotation(previewView.display.rotation)
            .setTargetResolution(Size(720, 1440))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        preview = previewBuilder.build()
        imageCapture = imageCaptureBuilder.build()
        cameraProvider.unbindAll()

        // Bound to the activity's lifecycle rather than the fragment's, so the camera follows the
        // activity's start and stop.
        camera = cameraProvider.bindToLifecycle(
            requireActivity(),
            cameraSelector,
            preview,
            imageCapture,
            imageAnalysis
        )
        // The surface provider is attached after binding so preview frames reach the PreviewView.
        preview?.setSurfaceProvider(previewView.surfaceProvider)
    }

    /**
     * Ignored until the provider has resolved. It flips the lens and then fully rebinds all use
     * cases.
     */
    private fun switchCamera() {
        cameraProvider?.let {
            isBack = !isBack
            bindCameraUseCases(it, currentBinding.preview)
            imageAnalysis?.clearAnalyzer()
        }
    }

    /**
     * The listener runs on the main executor after the future completes, so get() returns without
     * blocking. Failures are only printed, which leaves cameraProvider null.
     */
    private fun startCamera(previewView: PreviewView) {
        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()
                bindCameraUseCases(cameraProvider!!, previewView)
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(requireActivity()))
    }

    /**
     * Rereads captureMode on every call and subscribes the three buttons for that mode. It runs at
     * setup, after a capture, on cancel, on back and after a successful send.
     */
    private fun bindClickListeners() {
        val binding = currentBinding
        updateBottomBar()
        if (captureMode) {
            binding.capture.clicks().subscribe {
                takePhotoWithPermission(1002)
            }

            binding.left.clicks().subscribe { toggleTorch() }
            binding.right.clicks().subscribe { switchCamera() }
        } else {
            //点击发送按钮
            binding.capture.clicks().subscribe {
                // Shows the spinner, which keeps rotating until the send result arrives.
                binding.loading.setImageResource(R.mipmap.icon_home_action_loading)
                mLoadingAnimator.start()
                // The form holds a "photo" part whose filename is the current milliseconds, plus
                // "type" set to "0" here and "1" for the private send.
                val multipartBodyBuilder = MultipartBody.Builder().apply { setType(MultipartBody.FORM) }
                var path = ""
                photoUri?.let {
                    path = "${RealPathUtil.getPath(requireContext(), it)}"
                    val file = File(path)
                    val requestFile = file.asRequestBody("image/jpeg".toMediaType())
                    multipartBodyBuilder.addFormDataPart("photo", System.currentTimeMillis().toString(), requestFile)
                    multipartBodyBuilder.addFormDataPart("type", "0")
                    val request = multipartBodyBuilder.build()
                    viewModel.sendPost(request)
                } ?: run {
                    ToastUtil.showToast(requireContext(), R.string.crash_info)
                }
            }

            //取消发送
            binding.left.clicks().subscribe {
                // Only on devices BrandChecker reports as Xiaomi is the saved capture deleted on
                // cancel; elsewhere it stays in MediaStore.
                if (BrandChecker.isXiaomi()) {
                    deleteTempPhoto()
                }
                binding.preview.show()
                binding.imageView.hide()
                captureMode = true
                bindClickListeners()
            }
            //私密确认
            binding.right.clicks().subscribe {
                binding.loading.setImageResource(R.mipmap.icon_home_action_loading)
                mLoadingAnimator.start()
                val multipartBodyBuilder = MultipartBody.Builder().apply { setType(MultipartBody.FORM) }
                var path = ""
                photoUri?.let {
                    path = "${RealPathUtil.getPath(requireContext(), it)}"
                    val file = File(path)
                    val requestFile = file.asRequestBody("image/jpeg".toMediaType())
                    multipartBodyBuilder.addFormDataPart("photo", System.currentTimeMillis().toString(), requestFile)
                    // The only difference from the regular send handler is this "type" value of
                    // "1".
                    multipartBodyBuilder.addFormDataPart("type", "1")
                    val request = multipartBodyBuilder.build()
                    viewModel.sendPost(request)
                } ?: run {
                    ToastUtil.showToast(requireContext(), R.string.crash_info)
                }
            }
        }
    }

    /**
     * Keeps the display awake while the screen is visible. The friend list is refetched each time,
     * and initData's observer copies it into selectedFriends.
     */
    override fun onVisible() {
        super.onVisible()
        binding.preview.keepScreenOn = true
        initTransparentBars(true, false)
        viewModel.getFriendList()

    }

    override fun onInvisible() {
        super.onInvisible()
        binding.preview.keepScreenOn = false
    }

    /**
     * The callback is owned by this fragment and always enabled. In send mode it returns to
     * capture mode, and in capture mode it consumes the back press and does nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!captureMode) {
                    captureMode = true
                    binding.imageView.hide()
                    binding.preview.show()
                    bindClickListeners()
                }
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        Log.d("Camera", "requestCode:$requestCode permissions:${permissions.contentToString()} " +
                "grantResults:${grantResults.contentToString()}")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A single denied entry ends handling without starting anything.
        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        // Code 1001 starts the camera, and code 1002 retries the capture that asked for storage
        // permission.
        when (requestCode) {
            1001 -> startCamera(currentBinding.preview)
            1002 -> takePhoto(true)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initEvent() {
        val binding = currentBinding
        // Turns the touch position into a metering point and asks the camera to focus there.
        // Returning false lets the touch continue to other handlers.
        binding.preview.setOnTouchListener { v, event ->
            val point = binding.preview.meteringPointFactory.createPoint(event.x, event.y)
            val action = FocusMeteringAction.Builder(point).build()
            try {
                camera?.cameraControl?.startFocusAndMetering(action)
            } catch (_: Exception) {
            }
            false
        }
        bindClickListeners()

        binding.friend.clicks().subscribe {
            findNavController().navigate(R.id.friendAction)
        }

        binding.indicator.clicks().subscribe {
            findNavController().navigate(R.id.historyAction)
        }

        binding.indicatorTitle.clicks().subscribe {
            findNavController().navigate(R.id.historyAction)
        }

        binding.setting.clicks().subscribe {
            DRouter.build("setting".buildScreenUrl()).start()
        }
    }

    override fun initData() {
        // Replaces selectedFriends as a whole. The indicator group is shown once the list is
        // non-empty and is not hidden here.
        viewModel.friendListLiveData.observe(this) {
            selectedFriends.clear()
            selectedFriends.addAll(it)
            if (selectedFriends.isNotEmpty()) {
                currentBinding.indicatorGroup.show()
            }
        }

        // Null results are ignored. True shows a toast, deletes the capture on Xiaomi devices and
        // returns to capture mode. False restores the send icon and stays in send mode so the user
        // can resend.
        viewModel.sendPostResult.observe(this) {
            if (null != it) {
                val isSuccess = it
                if (mLoadingAnimator.isRunning) {
                    mLoadingAnimator.cancel()
                }
                if (isSuccess) {
                    ToastUtil.showToastWithLayout(requireContext(), R.layout.custom_toast_code_verify, Gravity.TOP, dpToPx(10), getString(R.string.home_capture_send_success_tip), Toast.LENGTH_LONG)
                    if (BrandChecker.isXiaomi()) {
                        deleteTempPhoto()
                    }
                    captureMode = true
                    currentBinding.preview.show()
                    currentBinding.imageView.hide()
                    bindClickListeners()
                } else {
                    currentBinding.loading.setImageResource(R.mipmap.icon_home_action_send)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View) {
        //上滑打开历史页
        gestureDetector = GestureDetectorCompat(requireContext(), object :
            GestureDetector.SimpleOnGestureListener() {
            // Returning true on down lets the detector keep receiving the gesture, so onFling can
            // fire.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                LogUtil.debug("talku_app_path", "onFling has been called! $velocityX $velocityY")
                try {
                    // A horizontal drift over 250 px rejects the swipe. For example, moving up 150
                    // px at 900 px/s passes both tests below and opens history.
                    if (abs(e1.x - e2.x) > 250)
                        return false

                    if (e1.y - e2.y > 120 && abs(velocityY) > 200) {
                        LogUtil.debug("talku_app_path", "Bottom to Top")
                        findNavController().navigate(R.id.historyAction)
                    } else if (e2.y - e1.y > 120 && abs(velocityY) > 200) {
                        LogUtil.debug("talku_app_path", "Top to Bottom")
                    }
                } catch (e: Exception) {
                }
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        })

        // Sends every touch on the root to the gesture detector.
        currentBinding.root.setOnTouchListener { _, event ->
            gestureDetector?.onTouchEvent(event) ?: false
        }

        // Requested here; startCamera waits on this future.
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireActivity())
        // One full turn takes 700 ms.
        mLoadingAnimator = ObjectAnimator.ofFloat(currentBinding.loading, "rotation", 0f, 360f).apply {
            duration = 700
            repeatCount = ValueAnimator.INFINITE
        }

        currentBinding.apply {
            clipToRoundedOutline(preview)
            clipToRoundedOutline(imageView)
        }
        // Runs last, so the provider future and animator exist before the permission callback can
        // start the camera.
        requestCameraPermission()
    }
}
