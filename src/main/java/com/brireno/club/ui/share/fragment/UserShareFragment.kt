/*
 * Builds a share card that pairs the logged-in user's avatar and name with another user's avatar
 * and a QR code for a URL built from both uids. Tapping the card slides the toolbar and the bottom
 * share panel out of view and back in, and panelVisible tracks which state is current. Picking a
 * share option captures the scroll view as a bitmap, then either passes it to ShareManager or
 * saves it to the gallery with a toast reporting the result.
 */
package com.brireno.club.ui.share.fragment

import com.jakewharton.rxbinding4.view.clicks
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brireno.club.base.BasicDataManager
import com.brireno.club.constants.AppConfig
import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.databinding.FragmentUserShareBinding
import com.brireno.club.helper.ViewUtils
import com.brireno.club.helper.dpToPx
import com.brireno.club.helper.resolveUrl
import com.brireno.club.helper.saveBitmapToGallery
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.base.BaseViewModel
import com.brireno.club.ui.widget.common.BottomShareLayout
import com.brireno.club.utils.ImageLoader
import com.brireno.club.utils.ShareManager
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R
import com.king.zxing.util.CodeUtils
import java.io.IOException

class UserShareFragment : BaseFragment<BaseViewModel>(
    R.layout.fragment_user_share
) {
    private val binding by viewBinding(FragmentUserShareBinding::bind)
    private var userBean: UserBean? = null
    /**
     * True while the toolbar and share panel are on screen; it is changed only in animation-end
     * callbacks, so a tap during the 200 ms slide still sees the old value.
     */
    private var panelVisible = true


    override fun initView(view: View) {
        val loginUser = BasicDataManager.getLoginUser()
        val bundle = arguments
        if (bundle != null) {
            // The cast with as? yields null when the argument is missing or is not a UserBean, and
            // no shared-user avatar is then loaded.
            userBean = bundle.getSerializable("screen_share_user_bean") as? UserBean
        }
        val bindingToolbar = binding.toolbar
        initImmersionBar(true, false, R.color.color_phone_verify_privacy_title)
        bindingToolbar.toolbar.setBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.color_phone_verify_privacy_title,
                null
            )
        )
        ViewUtils.show(bindingToolbar.leftActionContainer)
        ViewUtils.hide(bindingToolbar.searchContainer)

        bindingToolbar.leftAction.setImageResource(R.mipmap.icon_back_arrow_white)
        bindingToolbar.title.text = getString(R.string.scrren_share_user_title)
        bindingToolbar.title.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))

        // Close the screen when the back action is clicked
        bindingToolbar.leftActionContainer.clicks().subscribe {
            requireActivity().finish()
        }
        ImageLoader.loadImage(
            requireContext(),
            loginUser?.avatarUri?.resolveUrl(),
            binding.selfAvatar
        )
        binding.selfName.text = loginUser?.userName
        userBean?.let {
            ImageLoader.loadImage(
                requireContext(),
                it.avatarUri.resolveUrl(),
                binding.shareAvatar
            )

        }
        // Passing selected = true gives the experience label zero padding and only its leading
        // icon.
        applyTabStyle(binding.experience, true, R.mipmap.icon_profile_experience)

        try {
            // If userBean or loginUser is null, the !! throws, the catch below swallows it, and
            // the QR view is left empty.
            val shareUrl = AppConfig.getUserShareUrl(userBean!!.uidStr, loginUser!!.uidStr)
            // The QR bitmap is 100 dp square, converted to pixels for the current screen density.
            val bitmap = CodeUtils.createQRCode(shareUrl, dpToPx(100))
            bitmap?.let {
                binding.qrCode.setImageBitmap(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setupShareCallback()
    }

    override fun initEvent() {
        // Each tap on the profile card reverses the current panel state, either hiding or showing
        // the toolbar and share panel.
        binding.profileCard.setOnClickListener { toggleShareLayout(it) }
    }

    override fun initData() {
    }

    /**
     * When selected is false, the label gets 10 dp horizontal and 5 dp vertical padding, a
     * trailing edit icon and a 5 dp icon gap. When selected is true, only the padding and the
     * leading icon are set, and the icon gap keeps its earlier value.
     */
    private fun applyTabStyle(view: TextView, selected: Boolean, @DrawableRes iconRes: Int) {
        if (selected) {
            view.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0))
            view.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(resources, iconRes, null), null, null, null
            )
        } else {
            view.setPadding(dpToPx(10), dpToPx(5), dpToPx(10), dpToPx(5))
            view.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(resources, iconRes, null),
                null,
                ResourcesCompat.getDrawable(
                    resources,
                    R.mipmap.icon_editable_profile_action,
                    null
                ),
                null
            )
            view.compoundDrawablePadding = dpToPx(5)
        }
    }

    private fun setupShareCallback() {
        binding.shareLayout.onBottomShareListener = object :
            BottomShareLayout.OnBottomShareListener {

            override fun onShareOptionSelected(type: Int) {
                val loginUser = BasicDataManager.getLoginUser()
                // The whole scroll content becomes the shared image, and a failed capture ends the
                // handler with no feedback.
                val bitmap = ImageLoader.captureScrollView(binding.scroll) ?: return
                // Types 0 and 1 both share the captured image for the logged-in uid and differ
                // only in the boolean flag. Type 4 saves the image to the gallery, and any other
                // type does nothing.
                when (type) {
                    0 -> {
                        loginUser?.let {
                            ShareManager.shareImage(
                                activity, it.uidStr, true, bitmap
                            )
                        }
                    }

                    1 -> {
                        loginUser?.let {
                            ShareManager.shareImage(
                                activity, it.uidStr, false, bitmap
                            )
                        }
                    }

                    4 -> try {
                        val filePath = bitmap.saveBitmapToGallery(requireContext())
                        // A null result and an empty path are both treated as a failed save.
                        if (filePath?.path.isNullOrEmpty()) {
                            ToastUtil.show(
                                requireContext(),
                                getString(R.string.screen_share_save_pic_error_hint)
                            )
                        } else {
                            ToastUtil.show(
                                requireContext(),
                                getString(R.string.screen_share_save_pic_hint)
                            )
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        ToastUtil.show(
                            requireContext(),
                            getString(R.string.screen_share_save_pic_error_hint)
                        )
                    } finally {
                        // In the save branch, the bitmap is released whether the save succeeded or
                        // threw.
                        bitmap.recycle()
                    }
                }
            }
        }


    }

    /**
     * 点击动画切换
     */
    private fun toggleShareLayout(bindingView: View) {
        // To hide, the panel moves down by its own height (for example 0 to 300 px for a 300 px
        // panel) while the toolbar moves up by its height, both over 200 ms. Showing runs the same
        // moves in reverse.
        val animSet: AnimatorSet
        val bindingShareLayout = binding.shareLayout
        val animShareLayout: ObjectAnimator
        val animToolbar: ObjectAnimator
        if (panelVisible) {
            // 收起
            animShareLayout = ObjectAnimator.ofFloat(
                bindingShareLayout,
                "translationY",
                0f,
                bindingShareLayout.height.toFloat()
            )
            animToolbar = ObjectAnimator.ofFloat(
                binding.toolbar.toolbar,
                "translationY",
                0f,
                -binding.toolbar.toolbar.height.toFloat()
            )
            animToolbar.duration = 200
            animShareLayout.duration = 200

            animShareLayout.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The views are hidden only once the slide finishes, so the motion stays
                    // visible before they disappear.
                    ViewUtils.hide(bindingShareLayout)
                    ViewUtils.hide(binding.toolbar.toolbar)
                    panelVisible = false
                }

            })
        } else {
            // 展开
            animShareLayout = ObjectAnimator.ofFloat(
                bindingShareLayout, "translationY", bindingShareLayout.height.toFloat(), 0f
            )
            animToolbar = ObjectAnimator.ofFloat(
                binding.toolbar.toolbar,
                "translationY",
                -binding.toolbar.toolbar.height.toFloat(),
                0f
            )
            animToolbar.duration = 200
            animShareLayout.duration = 200

            animShareLayout.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The views are made visible at the start so that they can be seen sliding
                    // back into place.
                    ViewUtils.show(bindingShareLayout)
                    ViewUtils.show(binding.toolbar.toolbar)

                }

                override fun onAnimationEnd(animation: Animator) {
                    panelVisible = true
                }


            })
        }
        animSet = AnimatorSet()
        // The play/with pairing starts both animators together, and the shared 200 ms duration
        // makes them finish together.
        animSet.play(animShareLayout).with(animToolbar)
        animSet.start()
    }
}
