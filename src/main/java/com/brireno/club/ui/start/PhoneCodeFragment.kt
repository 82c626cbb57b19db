/*
 * Collects the phone number for phone login and requests an SMS code for it. The IME Next action
 * stores the typed number and asks the view model to send the code. On a successful send result,
 * the fragment shows a toast, starts a 60-second countdown and opens the code verify screen with
 * the number and the verify type read in initView. On failure it only shows a toast.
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
import com.brireno.club.databinding.FragmentPhoneCodeBinding
import com.brireno.club.helper.dpToPx
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.start.viewmodel.StartViewModel
import com.brireno.club.utils.InputUtil
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R

/**
 * 手机登录时输入手机号码
 */
class PhoneCodeFragment : BaseFragment<StartViewModel>(R.layout.fragment_phone_code) {

    private val binding by viewBinding(FragmentPhoneCodeBinding::bind)

    private val backDispatcher by lazy { requireActivity().onBackPressedDispatcher }

    // Passed on to the code verify screen
    private var verifyType = -1

    // The number the code was sent to
    private var mobile = ""

    override fun onVisible() {
        super.onVisible()
        initTransparentBars(false, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back closes the whole activity instead of popping the navigation stack.
                requireActivity().finish()
            }
        })

        // Focus and keyboard are deferred until the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            binding.phoneEdit.requestFocus()
            InputUtil.showKeyboard(binding.phoneEdit)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(binding.phoneEdit) {
            InputUtil.hideKeyboard(this)
            InputUtil.resetInput(this)
        }
    }

    override fun initEvent() {

        with(binding) {
            // Every action, Next or not, is consumed by returning true below, and only Next sends
            // a code.
            phoneEdit.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // The text is taken as typed, so an empty field still sends a request with an
                    // empty number.
                    mobile = phoneEdit.text.toString()
                    viewModel.sendVerificationCode(mobile = mobile)
                }
                true
            }
        }
    }

    override fun initData() {
        viewModel.sendCodeResult.observe(this) {
            it?.apply {
                if (isSuccess) {
                    ToastUtil.showToastWithLayout(
                        requireContext(), R.layout.custom_toast_code_verify, Gravity.TOP,
                        dpToPx(10), message, Toast.LENGTH_LONG
                    )
                    // The countdown begins at 60 seconds as soon as the send succeeds, ahead of
                    // the navigation.
                    viewModel.startCountdown(60L)
                    val bundle = Bundle().apply {
                        // The number the code was sent to, even if the field was edited since.
                        putString("mobile", mobile)
                        putInt("phone_verify_type", verifyType)
                    }
                    findNavController().navigate(R.id.mobileCodeVerifyAction, bundle)
                } else {
                    ToastUtil.showToast(requireContext(), message)
                }
            }
        }

    }

    override fun initView(view: View) {
        // 验证类型
        verifyType = arguments?.getInt("phone_verify_type", -1) ?: -1
    }
}
