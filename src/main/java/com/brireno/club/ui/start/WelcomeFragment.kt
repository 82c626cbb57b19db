/*
 * Collects a user name after phone verification and finishes sign-up. Pressing next sends the name
 * to updateUser. The updated user from userInfo is reported to the crash reporter, saved and
 * marked as invited, and then the screen moves to the index and closes the activity.
 */
package com.brireno.club.ui.start

import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brireno.club.base.BasicDataManager
import com.brireno.club.base.TalkUApplication
import com.brireno.club.databinding.FragmentWelcomeBinding
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.start.viewmodel.StartViewModel
import com.brireno.club.utils.InputUtil
import com.brireno.club.utils.SPUtil
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R
import com.tencent.bugly.crashreport.CrashReport
import okhttp3.MultipartBody

class WelcomeFragment : BaseFragment<StartViewModel>(R.layout.fragment_welcome) {

    private val welcomeBinding by viewBinding(FragmentWelcomeBinding::bind)

    /**
     * This is -1 when no phone_verify_type was passed. PhoneVerifyFragment forwards its arguments
     * here, so the value is the login type that led to this screen.
     */
    private var verifyType = -1

    override fun initView(v: View) {
        initTransparentBars(false, false)
        arguments?.apply {
            verifyType = getInt("phone_verify_type", -1)
        }
    }

    override fun initEvent() {
        welcomeBinding.actionNext.setOnClickListener {
            // An empty name stops the request with a toast. A name of only spaces still passes.
            if (welcomeBinding.nameEdit.text.isNullOrEmpty()) {
                ToastUtil.showToast(requireContext(), R.string.name_empty_not_allowed)
                return@setOnClickListener
            }
            val formBuilder = MultipartBody.Builder()
            formBuilder.setType(MultipartBody.FORM)
            formBuilder.addFormDataPart("userName", welcomeBinding.nameEdit.text.toString())
            viewModel.updateUser(formBuilder.build())
        }
    }

    override fun initData() {
        viewModel.userInfo.observe(this) {
            it?.let {
                CrashReport.setUserId(it.uidStr)
                CrashReport.putUserData(TalkUApplication.application, "用户 Id", it.uidStr)
                CrashReport.putUserData(TalkUApplication.application, "用户昵称", it.userName)
                BasicDataManager.saveLoginUser(it)
                // invite_status becomes 1 whatever status led to this screen.
                SPUtil.putInt("invite_status", 1)
                // Only the store for the login type used is cleared: session config for type 3,
                // flag config for type 0, and nothing for other types.
                when (verifyType) {
                    // Weibo login
                    3 -> {
                        BasicDataManager.clearSessionConfig()
                    }
                    // WeChat login
                    0 -> {
                        BasicDataManager.clearFlagConfig()
                    }
                }
                InputUtil.hideSoftInput(welcomeBinding.nameEdit)
                findNavController().navigate(R.id.welcomeIndexAction)
                requireActivity().finish()
            }
        }
    }
}
