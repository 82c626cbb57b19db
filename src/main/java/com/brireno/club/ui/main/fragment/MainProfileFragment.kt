/*
 * Shows the signed-in user's profile and routes taps to other screens. The user starts as the
 * cached login user from BasicDataManager and is drawn in initView; each time the fragment becomes
 * visible it asks MainViewModel for a fresh profile, and the observer set up in initData stores
 * the result, saves it back and redraws. Profile views, invite and the back arrow go through
 * onClick, while the settings button and the meeting and appreciation rows have their own
 * listeners. Screens are opened with DRouter using URLs built by buildScreenUrl.
 */
package com.brireno.club.ui.main.fragment

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.didi.drouter.api.DRouter
import com.brireno.club.base.BasicDataManager
import com.brireno.club.constants.AppConfig
import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.databinding.FragmentMainProfileBinding
import com.brireno.club.helper.resolveUrl
import com.brireno.club.helper.buildScreenUrl
import com.brireno.club.navigation.WebLauncher
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.main.viewmodel.MainViewModel
import com.brireno.club.utils.LogUtil
import com.brireno.club.utils.SPUtil
import com.brireno.screen.R
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

class MainProfileFragment : BaseFragment<MainViewModel>(R.layout.fragment_main_profile), View.OnClickListener {
    private val profileBinding: FragmentMainProfileBinding by viewBinding(FragmentMainProfileBinding::bind)
    /**
     * Read once when the fragment object is created; afterwards it changes only when a profile
     * update is observed.
     */
    private var user: UserBean? = BasicDataManager.getLoginUser()

    override fun onVisible() {
        super.onVisible()
        val uidStr = user?.uidStr
        // With no cached login user no profile request is made.
        if (uidStr != null) {
            viewModel.getProfile(uidStr)
        }
        initImmersionBar(true)
    }

    override fun onClick(v: View?) {
        // All four views open the same user screen, passing the current uid as "uidStr".
        if (v == profileBinding.profileAvatar || v == profileBinding.profileName || v == profileBinding.profileCoin || v == profileBinding.profileEdit) {
            DRouter.build("user".buildScreenUrl()).putExtra("uidStr", user?.uidStr)
                .start(requireContext())
        } else if (v == profileBinding.invite) {
            DRouter.build("invite".buildScreenUrl()).start()
        } else if (v == profileBinding.toolbar.leftAction) {
            // The back arrow behaves like a system back press, so callbacks registered with the
            // dispatcher get it first.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun initEvent() {
        profileBinding.toolbar.leftAction.setOnClickListener(this)
        profileBinding.profileEdit.setOnClickListener(this)
        profileBinding.profileName.setOnClickListener(this)
        profileBinding.profileCoin.setOnClickListener(this)
        profileBinding.invite.setOnClickListener(this)
    }

    override fun initData() {
        // With the fragment as lifecycle owner, updates are delivered only while it is at least
        // started.
        viewModel.profileLiveData.observe(this) {
            user = it
            // Saving keeps the cached login user current for the next fragment instance.
            BasicDataManager.saveLoginUser(it)
            bindUser(user)
            LogUtil.info("talku_main", "update profile")
        }
    }

    override fun initView(view: View) {
        val appTool = BasicDataManager.getCommonAppTool(
            requireContext()
        )
        profileBinding.toolbar.leftAction.visibility = View.VISIBLE
        // The settings button; the toolbar layout keeps it hidden where no screen uses it.
        profileBinding.toolbar.rightAction.visibility = View.VISIBLE
        profileBinding.toolbar.rightAction.setOnClickListener { _ ->
            DRouter.build("browser".buildScreenUrl())
                .putExtra("web_url", AppConfig.getWebUrl(SPUtil.getString("key_access_token", "")))
                .putExtra("web_hide_toolbar", true)
                .putExtra("web_to_page", 4)
                .start()
        }
        // inviteCoins fills the placeholder in the profile_invite_tip string.
        profileBinding.inviteTip.text = getString(R.string.profile_invite_tip, appTool.inviteCoins)
        bindUser(user)
    }

    /**
     * A null bean leaves all views as they were.
     */
    private fun bindUser(bean: UserBean?) {
        if (bean != null) {
            profileBinding.profileAvatar.uidStr = bean.uidStr
            profileBinding.profileAvatar.url = bean.avatarUri.resolveUrl()
            // The token is captured here, so a meeting tap uses the token from the latest bindUser
            // call, not one stored later.
            val token = SPUtil.getString("key_access_token", "")
            val webClick = WebLauncher(requireContext())
            webClick.setHideToolbar(true)
            // throttleFirst passes the first click and drops any others within the next 300 ms;
            // taps at 0, 100 and 350 ms open the list twice, at 0 and 350.
            profileBinding.meetingContainer.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe { unit: Unit? ->
                    webClick.setUrl(AppConfig.getMeetingListUrl(token, "all"))
                    webClick.open()
                }
            profileBinding.appreciationContainer.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe { unit: Unit? ->
                    DRouter.build("appreciation".buildScreenUrl()).start()
                }
        }
    }

    companion object {
        /**
         * Lets Java callers use MainProfileFragment.newInstance() without going through Companion;
         * it takes no arguments.
         */
        @JvmStatic
        fun newInstance(): MainProfileFragment {
            return MainProfileFragment()
        }
    }
}
