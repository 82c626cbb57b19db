/*
 * Runs the screen that confirms account removal with a verification code sent to the user's mobile
 * number. On start it requests a code and shows the number passed in the arguments. Typing at
 * least six characters enables the confirm button, and confirming passes the entered code to the
 * view model's removal call. Observers of the view model's countdown, send result and removal
 * result update the resend button and, after a successful removal, log out and restart the app
 * after a three-second on-screen countdown.
 */
package com.brireno.club.ui.setting.fragment

import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.brireno.club.base.BasicDataManager
import com.brireno.club.base.TalkUApplication
import com.brireno.club.databinding.FragmentConfirmRemovalBinding
import com.brireno.club.helper.ViewUtils
import com.brireno.club.helper.dpToPx
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.setting.viewmodel.RemovalViewModel
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfirmRemovalFragment :
    BaseFragment<RemovalViewModel>(R.layout.fragment_confirm_removal) {
    private val confirmBinding: FragmentConfirmRemovalBinding by viewBinding(FragmentConfirmRemovalBinding::bind)

    override fun initView(view: View) {
        // The code request waits until the fragment reaches STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.sendCode()
        }
        arguments?.let {
            confirmBinding.confirmMobile.text = it.getString("mobile")
        }
    }

    override fun onVisible() {
        super.onVisible()
        initTransparentBars(false, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model can outlive this view, so its countdown is reset when the view is torn
        // down.
        viewModel.resetCountDown()
    }

    override fun initEvent() {
        confirmBinding.run {
            // Updates happen only after 200 ms without typing, so fast input triggers one update
            // per pause.
            codeEdit.textChanges().debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe { codeAction.post { updateConfirmEnabled(it) } }

            codeAction.setOnClickListener {
                viewModel.sendCode()
            }

            // Debouncing the clicks makes a burst of taps send one removal request, 200 ms after
            // the last tap.
            confirmAction.clicks().debounce(200, TimeUnit.MILLISECONDS)
                .subscribe {
                    viewModel.removeAccount(codeEdit.text.toString())
                }
        }
    }

    override fun initData() {
        viewModel.countDownSeconds.observe(this) {
            // At 0 the resend button is enabled again with its normal colour; any other value
            // shows the remaining seconds and keeps it disabled.
            if (it == 0) {
                confirmBinding.codeAction.text =
                    getString(R.string.phone_code_action_text)
                confirmBinding.codeAction.setTextColor(
                    ResourcesCompat.getColorStateList(
                        resources,
                        R.color.selector_color_phone_code_action, null
                    )
                )
                confirmBinding.codeAction.isEnabled = true
            } else {
                confirmBinding.codeAction.text =
                    getString(R.string.phone_code_action_counting_text, it)
                confirmBinding.codeAction.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.color_phone_code_action_disabled, null
                    )
                )
                confirmBinding.codeAction.isEnabled = false
            }
        }

        viewModel.sendCodeResult.observe(this) {
            it?.let { resp ->
                if (resp.isSuccess) {
                    ToastUtil.showToastWithLayout(
                        requireContext(), R.layout.custom_toast_code_verify,
                        Gravity.TOP, dpToPx(10), resp.message, Toast.LENGTH_LONG
                    )
                    // Success and failure start the same countdown, so the resend button is
                    // disabled either way after each attempt.
                    viewModel.startCountDown(0, 60)
                } else {
                    ToastUtil.showToast(requireContext(), resp.message)
                    viewModel.startCountDown(0, 60)
                }
            }
        }

        viewModel.removalResult.observe(this) {
            if (it == true) {
                confirmBinding.run {
                    ViewUtils.hide(confirmGroup)
                    ViewUtils.show(resultGroup)
                    resultTip.text = getString(R.string.confirm_removal_success_tip_format, 3)
                    // The local session is cleared as soon as removal succeeds, before the
                    // countdown starts.
                    BasicDataManager.logout(requireContext())
                    // Emits 1, 2, 3 one second apart
                    val loginFlow = flow<Int> {
                        repeat(3) {
                            delay(1000)
                            emit(it + 1)
                        }
                    }
                    // The flow is collected on the IO dispatcher, so each text update switches to
                    // Main.
                    lifecycleScope.launch(Dispatchers.IO) {
                        loginFlow.collect {
                            withContext(Dispatchers.Main) {
                                // The tip already shows 3; emissions 1, 2 and 3 change it to 2, 1
                                // and 0.
                                resultTip.text = getString(
                                    R.string.confirm_removal_success_tip_format,
                                    3 - it
                                )
                            }
                            // After the third emission, about three seconds in, the app restarts
                            // at its start activity and this activity finishes.
                            if (it == 3) {
                                TalkUApplication.application.restartToStartActivity()
                                requireActivity().finish()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateConfirmEnabled(codeSequence: CharSequence?) {
        confirmBinding.run {
            // Null counts as length 0, so the button stays disabled; for example "12345" gives 5
            // and stays disabled, while "123456" enables it.
            confirmAction.isEnabled = (codeSequence?.length ?: 0) >= 6
        }
    }
}
