/*
 * Shows the privacy and agreement consent dialog once per install, then routes the user away from
 * the splash screen after a one-second tick. showPrivacyDialog runs when the fragment attaches.
 * Agreeing stores a flag, starts analytics and crash reporting, and calls scheduleNavigation.
 * Later launches find the flag and go straight to scheduleNavigation. The timer then picks the
 * guide screen, StartActivity or HomeActivity from stored preferences and the logged-in user.
 */
package com.brireno.club.ui.start.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brireno.club.base.BasicDataManager
import com.brireno.club.base.TalkUApplication
import com.brireno.club.constants.AppConfig
import com.brireno.club.databinding.FragmentSplashBinding
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.common.CommonWebActivity
import com.brireno.club.ui.home.HomeActivity
import com.brireno.club.ui.start.StartActivity
import com.brireno.club.ui.start.viewmodel.StartViewModel
import com.brireno.club.ui.widget.TipDialog
import com.brireno.club.utils.SPUtil
import com.brireno.club.utils.UmengHelper
import com.brireno.screen.R
import com.tencent.bugly.Bugly
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 启动屏
 */
class SplashFragment : BaseFragment<StartViewModel>(R.layout.fragment_splash) {

    private val binding by viewBinding(FragmentSplashBinding::bind)

    /**
     * Set by scheduleNavigation and disposed either inside its own subscriber on the acting tick
     * or in onDestroyView, whichever comes first.
     */
    private var timerDisposable: Disposable? = null


    override fun initView(view: View) {

    }

    override fun initEvent() {

    }

    override fun initData() {

    }

    override fun onVisible() {
        super.onVisible()
        // 初始化沉浸式状态栏
        initTransparentBars(false, false)
    }

    /**
     * The dialog is built here, before the view exists, using the attached context; requireContext
     * is already valid at this point.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // 欢迎弹窗
        showPrivacyDialog()
    }

    /**
     * 欢迎弹窗
     */
    private fun showPrivacyDialog() {
        // 是否显示
        val hasShowPrivacy = BasicDataManager.getPrefBoolean(
            requireContext(),
            HAS_SHOW_PRIVACY_POPUP_KEY,
            false
        )
        // The flag is written only on agreement, so rejecting or leaving the dialog means it
        // appears again on the next launch.
        if (!hasShowPrivacy) {
            // 没有点过同意
            // 内容
            val content =
                SpannableStringBuilder(getString(R.string.privacy_and_protocol_content))
            // Link spans use fixed character offsets into the string resource. This one covers 113
            // up to but not including 119, six characters, so the resource text must put the
            // agreement link words exactly there.
            content.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 进入用户协议
                    val intent = Intent(requireContext(), CommonWebActivity::class.java)
                    intent.putExtra("web_url", AppConfig.agreementUrl)
                    intent.putExtra("web_title", getString(R.string.text_protocol_title))
                    startActivity(intent)
                }

                // The super call keeps ClickableSpan's default link styling, and only the colour
                // is replaced with the accent colour.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ResourcesCompat.getColor(resources, R.color.color_accent, null)
                }
            }, 113, 119, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Second link span over offsets 120 to 126, again six characters, opening the privacy
            // page in the same web activity.
            content.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 进入隐私协议
                    val intent = Intent(requireContext(), CommonWebActivity::class.java)
                    intent.putExtra("web_url", AppConfig.privacyUrl)
                    intent.putExtra("web_title", getString(R.string.text_privacy_title))
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ResourcesCompat.getColor(resources, R.color.color_accent, null)
                }
            }, 120, 126, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val tipDialog = TipDialog(requireContext())
            tipDialog.setDialogTitle(getString(R.string.privacy_and_protocol_title))
            tipDialog.setRichContent(content)
            tipDialog.setFirstButtonText(getString(R.string.common_reject_text))
            tipDialog.setSecondButtonText(getString(R.string.common_agree_text))
            tipDialog.setButtonListener(object : TipDialog.ButtonListener {
                // Finishing the host activity closes the app screen without saving consent.
                override fun onFirstClick() {
                    // 拒绝
                    tipDialog.dismiss()
                    requireActivity().finish()
                }

                // The consent flag is saved before anything else. In this file, analytics and
                // crash reporting are started only in this branch, after the user agrees, and
                // navigation is scheduled last.
                override fun onSecondClick() {
                    // 同意
                    tipDialog.dismiss()
                    BasicDataManager.savePrefBoolean(
                        requireContext(),
                        HAS_SHOW_PRIVACY_POPUP_KEY,
                        true
                    )
                    // 埋点
                    UmengHelper.init(requireContext())
                    // bugly
                    Bugly.init(
                        requireContext(),
                        "YOUR_BUGLY_APP_ID",
                        false
                    )
                    CrashReport.setAppChannel(
                        requireContext(),
                        TalkUApplication.channel
                    )
                    scheduleNavigation()
                }
            })
            tipDialog.show()
        } else {
            scheduleNavigation()
        }
    }

    /**
     * 延迟跳转
     */
    private fun scheduleNavigation() {
        // The user is read once, before the timer starts, so a login change during the wait is not
        // seen by the subscriber.
        val loginUser = BasicDataManager.getLoginUser()
        // 初始化
        timerDisposable =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // interval(0, 1, SECONDS) emits 0 at once and 1 after one second. Only tick 1
                    // acts, so routing happens about one second after scheduling, and disposing
                    // here stops any later ticks.
                    if (it == 1L) {
                        timerDisposable?.dispose()
                        // 是否展示过引导页
                        if (SPUtil.getBoolean("key_guide_status", false)) {
                            if (loginUser == null) {
                                // 用户未登录
                                navigateToStart()
                            } else {
                                // Tags crash reports with the user's id and nickname before
                                // leaving the splash screen.
                                CrashReport.setUserId(loginUser.uidStr)
                                CrashReport.putUserData(
                                    TalkUApplication.application,
                                    "用户 Id",
                                    loginUser.uidStr
                                )
                                CrashReport.putUserData(
                                    TalkUApplication.application,
                                    "用户昵称",
                                    loginUser.userName
                                )
                                // 是否做过邀请
                                if (SPUtil.getInt("invite_status", -1) == 0) {
                                    // 没做过邀请，跳转到 start
                                    navigateToStart()
                                } else {
                                    // 做过邀请，跳转到 home
                                    startActivity(Intent(requireContext(), HomeActivity::class.java))
                                    // Reached when invite_status is anything other than 0,
                                    // including the default -1 when it was never stored. Finishing
                                    // the activity means back does not return to the splash
                                    // screen.
                                    requireActivity().finish()
                                }
                            }
                        } else {
                            // 首次展示引导页
                            val bundle = Bundle()
                            bundle.putInt("guide_from_page", 1)
                            // Taken when key_guide_status is false or missing. guide_from_page = 1
                            // tells the guide destination it was opened from here.
                            findNavController().navigate(R.id.guideAction, bundle)
                        }
                    }
                }
    }

    override fun onDestroyView() {
        // The timer ends with the view, so it never navigates from a detached fragment.
        timerDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * 展示过引导页则跳转到 start，否则进入引导页
     */
    private fun navigateToStart() {
        // Both calls from scheduleNavigation come from inside its key_guide_status true branch.
        // Unless the flag changes in between, they open StartActivity, and the guide branch below
        // applies only to other callers.
        if (SPUtil.getBoolean("key_guide_status", false)) {
            startActivity(Intent(requireContext(), StartActivity::class.java))
            requireActivity().finish()
        } else {
            val bundle = Bundle()
            bundle.putInt("guide_from_page", 1)
            findNavController().navigate(R.id.guideAction, bundle)
        }
    }

    /**
     * Holds the preference key shared by the read and the write of the consent flag, so the two
     * always use the same key.
     */
    companion object {

        // 有没有展示过弹窗
        private const val HAS_SHOW_PRIVACY_POPUP_KEY = "has_show_privacy_popup"
    }

}
