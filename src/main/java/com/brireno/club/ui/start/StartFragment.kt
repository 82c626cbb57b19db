/*
 * Shows the login choices and handles their outcome. Third-party results arrive over EventBus
 * channels: a WeChat code becomes a form sent to userLoginWithThirdParty, and the relayed activity
 * result goes to the ActivityResultHandler. initData observes the view model. Login results are
 * stored and routed, and the success and bind flags open PhoneVerifyFragment with verify type 0 or
 * 3.
 */
package com.brireno.club.ui.start

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.brireno.club.base.BasicDataManager
import com.brireno.club.base.EventBus
import com.brireno.club.data.model.bean.LoginBean
import com.brireno.club.data.model.entity.SinaBridgeEntity
import com.brireno.club.databinding.FragmentStartBinding
import com.brireno.club.helper.dpToPx
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.start.viewmodel.StartViewModel
import com.brireno.club.utils.ActivityResultHandler
import com.brireno.club.utils.SPUtil
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R
import okhttp3.MultipartBody

class StartFragment : BaseFragment<StartViewModel>(R.layout.fragment_start) {

    private val startBinding by viewBinding(FragmentStartBinding::bind)
    /**
     * Created in initView with the host activity and used by the sina_login_success observer. It
     * stays null until initView runs.
     */
    private var resultHandler: ActivityResultHandler? = null

    override fun onVisible() {
        super.onVisible()
        initTransparentBars(false, false)
    }

    @SuppressLint("RestrictedApi")
    override fun initView(v: View) {
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(RoundedCornerTreatment())
            .setAllCornerSizes(dpToPx(23).toFloat())
            .build()
        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
            setTint(ResourcesCompat.getColor(resources, R.color.color_accent, null))
            paintStyle = Paint.Style.FILL
            shadowCompatibilityMode = MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS
            initializeElevationOverlay(requireContext())
            elevation = dpToPx(10).toFloat()
            setShadowColor(ResourcesCompat.getColor(resources, R.color.color_accent, null))
            shadowVerticalOffset = dpToPx(1)
        }
        resultHandler = ActivityResultHandler(requireActivity())
        startBinding.loginPhone.setOnClickListener {
            findNavController().navigate(R.id.phoneCodeAction)
        }
    }

    override fun initEvent() {
        EventBus.instance.getLiveData("wechat_login_success", String::class.java).observe(this) {
            // An empty code counts as a failed WeChat login and only shows a toast.
            if (it.isNotEmpty()) {
                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                builder.addFormDataPart("wxCode", it)
                //获取第三方登录邀请参数
                SPUtil.getString("key_inviter_uid_str", "").let { it1 ->
                    if (it1.isNotEmpty()) {
                        // This is the same inviter id that PhoneVerifyFragment sends, and it is
                        // added only when one was stored.
                        builder.addFormDataPart("inviteUidStr", it1)
                    }
                }
                viewModel.userLoginWithThirdParty(builder.build(), 0)
            } else {
                ToastUtil.showToast(requireContext(), getString(R.string.wechat_login_fail_text))
            }
        }
        EventBus.instance.getLiveData("sina_login_success", SinaBridgeEntity::class.java).observe(this) {
            // handled becomes true only when the result carries data and the handler exists.
            // Otherwise the crash message toast is shown.
            var handled = false
            if (it.data != null) {
                resultHandler?.apply {
                    onActivityResult(it.requestCode, it.resultCode, it.data!!)
                    handled = true
                }
            }
            if (!handled) {
                ToastUtil.showToast(requireContext(), getString(R.string.crash_info))
            }
        }
    }

    override fun initData() {
        viewModel.loginResult.observe(this) { loginBean ->
            handleLoginBean(loginBean)
        }
        viewModel.thirdPartyLoginResult.observe(this) { loginBean ->
            handleLoginBean(loginBean)
        }
        viewModel.loginSuccess.observe(this) { next ->
            navigateToPhoneVerify(next, 0)
        }
        viewModel.thirdPartyBindResult.observe(this) { next ->
            navigateToPhoneVerify(next, 3)
        }
    }

    /**
     * Saves the status, access token and user before navigating, so the next screen finds them. A
     * null bean does nothing.
     */
    private fun handleLoginBean(bean: LoginBean?) {
        bean?.let {
            SPUtil.putInt("invite_status", it.status)
            SPUtil.putString("key_access_token", it.accessToken)
            BasicDataManager.saveLoginUser(it.user)
            // Status 0 reopens the start activity with this fragment's arguments, and any other
            // status goes to the index screen. Both paths close the current activity.
            if (it.status == 0) {
                findNavController().navigate(R.id.startActivity, arguments)
                requireActivity().finish()
            } else {
                findNavController().navigate(R.id.startIndexAction)
                requireActivity().finish()
            }
        }
    }

    /**
     * Only a true flag navigates. Null or false leaves the screen as it is.
     */
    private fun navigateToPhoneVerify(next: Boolean?, verifyType: Int) {
        next?.apply {
            if (this) {
                findNavController().navigate(R.id.phoneVerifyFragment, Bundle().apply {
                    putInt("phone_verify_type", verifyType)
                })
            }
        }
    }

}
