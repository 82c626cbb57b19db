/*
 * Shows the settings screen, a list of entries that each lead somewhere else. initView sets up the
 * help, agreement, privacy and removal rows with the same look. initEvent subscribes to row
 * clicks: logout clears the session through BasicDataManager and restarts the app at its start
 * activity, help moves within the navigation graph, and agreement, privacy and removal open
 * DRouter routes. A back press pops the navigation stack and then closes the host activity.
 */
package com.brireno.club.ui.setting.fragment

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.didi.drouter.api.DRouter
import com.brireno.club.base.BasicDataManager
import com.brireno.club.base.TalkUApplication
import com.brireno.club.constants.AppConfig
import com.brireno.club.databinding.FragmentSettingBinding
import com.brireno.club.helper.dpToPx
import com.brireno.club.helper.buildScreenUrl
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.start.viewmodel.StartViewModel
import com.brireno.screen.R

class SettingFragment : BaseFragment<StartViewModel>(R.layout.fragment_setting) {

    private val binding: FragmentSettingBinding by viewBinding(FragmentSettingBinding::bind)

    /**
     * Lazy, so requireActivity() is not called while the fragment is built, since no activity is
     * attached yet at that point.
     */
    private val backDispatcher: OnBackPressedDispatcher by lazy { requireActivity().onBackPressedDispatcher }

    override fun onVisible() {
        super.onVisible()
        initTransparentBars(false, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle. The dispatcher therefore only uses it
        // while the fragment is started and drops it when the fragment is destroyed.
        backDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()

                // Finishing right after the pop means back never just shows the previous
                // destination. It leaves the host activity entirely.
                requireActivity().finish()
            }
        })
    }

    /**
     * The session is cleared before the restart, so the restarted app starts with no logged-in
     * user.
     */
    private fun onLogoutClick(fragment: SettingFragment, it: Unit) {
        BasicDataManager.logout(fragment.requireContext())

        TalkUApplication.application.restartToStartActivity()
    }

    private fun onHelpClick(fragment: SettingFragment, it: Unit) {
        fragment.findNavController().navigate(R.id.helpAction)
    }

    /**
     * Builds the same browser route as onPrivacyClick with the same flags. Only the web_url extra
     * differs.
     */
    private fun onAgreementClick(it: Unit) {
        DRouter.build("browser".buildScreenUrl())
            .putExtra("web_url", AppConfig.agreementUrl)
            .putExtra("web_hide_toolbar", false)
            .putExtra("web_to_page", 4)
            .start()
    }

    private fun onPrivacyClick(it: Unit) {
        DRouter.build("browser".buildScreenUrl())
            .putExtra("web_url", AppConfig.privacyUrl)
            .putExtra("web_hide_toolbar", false)
            .putExtra("web_to_page", 4)
            .start()
    }

    private fun onRemovalClick(it: Unit) {
        DRouter.build("removal".buildScreenUrl()).start()
    }

    override fun initEvent() {
        // The clicks() observables emit Unit, so the `it` passed to each handler carries no data.
        binding.settingLogout.clicks().subscribe {
            onLogoutClick(this@SettingFragment, it)
        }
        binding.settingHelp.clicks().subscribe {
            onHelpClick(this@SettingFragment, it)
        }
        binding.settingAgreement.clicks().subscribe {
            onAgreementClick(it)
        }
        binding.settingPrivacy.clicks().subscribe {
            onPrivacyClick(it)
        }
        binding.settingRemoval.clicks().subscribe {
            onRemovalClick(it)
        }
    }

    override fun initData() {
    }

    override fun initView(view: View) {
        // Each configured row gets the same three settings: action icon hidden, localized title
        // and a 35dp title margin. The logout row is left as the layout defines it.
        binding.settingHelp.setEntryIconActionVisible(false)
        binding.settingHelp.setTitleText(getString(R.string.setting_help_title))
        binding.settingHelp.setEntryTitleMargin(dpToPx(35))

        binding.settingAgreement.setEntryIconActionVisible(false)
        binding.settingAgreement.setTitleText(getString(R.string.setting_agreement_title))
        binding.settingAgreement.setEntryTitleMargin(dpToPx(35))

        binding.settingPrivacy.setEntryIconActionVisible(false)
        binding.settingPrivacy.setTitleText(getString(R.string.setting_privacy_title))
        binding.settingPrivacy.setEntryTitleMargin(dpToPx(35))

        binding.settingRemoval.setEntryIconActionVisible(false)
        binding.settingRemoval.setTitleText(getString(R.string.setting_removal_title))
        binding.settingRemoval.setEntryTitleMargin(dpToPx(35))
    }
}
