/*
 * Takes the SMS code for a phone number and logs in with it. initView reads the verify type and
 * number from the arguments. The IME Next action builds a multipart form from the number, the
 * code, type-specific fields from LoginState or UserSession, and a stored inviter id, then passes
 * it to the view model. Observers on the view model update the resend label from the countdown,
 * toast the send results, and store the logged-in user before navigating on.
 */
package com.brireno.club.ui.start

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding4.view.clicks
import com.brireno.club.base.BasicDataManager
import com.brireno.club.base.TalkUApplication
import com.brireno.club.constants.LoginState
import com.brireno.club.constants.UserSession
import com.brireno.club.databinding.FragmentMobileCodeVerifyBinding
import com.brireno.club.helper.dpToPx
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.start.viewmodel.StartViewModel
import com.brireno.club.utils.InputUtil
import com.brireno.club.utils.SPUtil
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody

/**
 * 手机登录验证码
 */
class MobileCodeVerifyFragment : BaseFragment<StartViewModel>(R.layout.fragment_mobile_code_verify) {

    private val binding by viewBinding(FragmentMobileCodeVerifyBinding::bind)

    private val backDispatcher by lazy { requireActivity().onBackPressedDispatcher }

    // 验证类型 0=微信登录 3=新浪登录
    private var verifyType = 2

    // 手机号
    private var mobile: String? = null

    override fun onVisible() {
        super.onVisible()
        initTransparentBars(false, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as lifecycle owner, so it is active only
        // while the fragment is at least started. It replaces the default back behaviour: it opens
        // the start activity and finishes the current one.
        backDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(R.id.startActivity)
                requireActivity().finish()
            }
        })

        lifecycleScope.launchWhenResumed {
            binding.code.requestFocus()
            InputUtil.showKeyboard(binding.code)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(binding.code) {
            InputUtil.hideKeyboard(this)
            InputUtil.resetInput(this)
        }
    }

    override fun initEvent() {

        with(binding) {
            // Only the IME Next action submits. The form is rebuilt on every submit, so a retried
            // code is sent with fresh values.
            code.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    val requestBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    mobile?.also {
                        requestBodyBuilder.addFormDataPart("mobile", it)
                    }
                    requestBodyBuilder.addFormDataPart("code", code.text.toString())



                    // Types other than 0 and 3, including the -1 fallback from initView, add no
                    // third-party fields. The form then holds only mobile, code and any inviter
                    // id. Each id and nickName is added only when it is non-null.
                    when (verifyType) {
                        // 微信登录
                        0 -> with(LoginState) {
                            unionId?.also {
                                requestBodyBuilder.addFormDataPart("wxUnionid", it)
                            }

                            nickName?.also {
                                requestBodyBuilder.addFormDataPart("nickName", it)
                            }

                        }
                        // 新浪微博登录
                        3 -> with(UserSession) {
                            openId?.also {
                                requestBodyBuilder.addFormDataPart("sinaOpenId", it)
                            }
                            nickName?.also {
                                requestBodyBuilder.addFormDataPart("nickName", it)
                            }
                        }
                    }

                    // An empty default means no inviter is stored, and the field is then left out
                    // rather than sent blank.
                    val inviteUidStr = SPUtil.getString("key_inviter_uid_str", "")
                    if (inviteUidStr.isNotEmpty()) {
                        requestBodyBuilder.addFormDataPart("inviteUidStr", inviteUidStr)
                    }

                    viewModel.userLogin(requestBodyBuilder.build(), 3)
                }
                // Returns true for every action, Next or not, so the keyboard's default handling
                // never runs for this field.
                true
            }

            // throttleFirst keeps the first tap and drops any others within 300 ms, so a double
            // tap sends one request. With a null number, a tap does nothing.
            tip.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe {
                mobile?.also { viewModel.sendVerificationCode(mobile = it) }
            }
        }
    }

    override fun initData() {

        viewModel.countdown.observe(this) {
            // At 0 the label gets an empty suffix and is enabled for a resend. At, say, 45 it
            // shows "(45s)" and stays disabled.
            if (it == 0) {
                binding.tip.text = getString(R.string.mobile_code_verify_tip_format, "")
                binding.tip.isEnabled = true
            } else {
                binding.tip.text = getString(R.string.mobile_code_verify_tip_format, "($it" + "s)")
                binding.tip.isEnabled = false
            }
        }

        viewModel.sendCodeResult.observe(this) {
            it?.apply {
                if (isSuccess) {
                    ToastUtil.showToastWithLayout(
                        requireContext(), R.layout.custom_toast_code_verify, Gravity.TOP,
                        dpToPx(10), message, Toast.LENGTH_LONG
                    )
                    viewModel.startCountdown(60L)
                } else {
                    ToastUtil.showToast(requireContext(), message)
                }
            }
        }

        viewModel.otherLoginResult.observe(this) {
            it?.apply {
                // The crash reporter is tagged with the user id and name before anything else, so
                // later crash reports carry this user.
                CrashReport.setUserId(user.uidStr)
                val app = TalkUApplication.application
                CrashReport.putUserData(app, "用户 Id", user.uidStr)
                CrashReport.putUserData(app, "用户昵称", user.userName)

                // User, token and invite status are all saved before navigating away.
                BasicDataManager.saveLoginUser(user)
                SPUtil.putString("key_access_token", accessToken)
                // 邀请填写状态
                SPUtil.putInt("invite_status", status)
                // Status 0 opens the welcome screen with type 0 and keeps this activity. Any other
                // status clears the field, navigates to codeIndexAction and finishes this
                // activity.
                if (status == 0) {
                    val bundle = Bundle().apply {
                        putInt("start_welcome_type", 0)
                    }
                    findNavController().navigate(R.id.welcomeAction, bundle)
                } else {
                    InputUtil.resetInput(binding.code)
                    findNavController().navigate(R.id.codeIndexAction)
                    requireActivity().finish()
                }
            }
        }

    }

    override fun initView(view: View) {
        // 验证类型 0=微信登录 3=新浪登录
        verifyType = arguments?.getInt("phone_verify_type", -1) ?: -1
        mobile = arguments?.getString("mobile")
    }
}
