/*
 * Hosts the app's main screen: five pages in a ViewPager that cannot be swiped, driven by a bottom
 * navigation bar whose icons are Lottie animations. Startup picks the first tab from a one-shot
 * preference flag, a "tabId" intent extra or the home config, and onNewIntent makes that choice
 * again for later intents. Tab clicks go through selectTab and switchTab, which share
 * preClickedPosition to know which icon to reset and whether the page must change. Event-bus
 * streams drive meeting-reminder notifications, hiding of the tab bar and a badge, while
 * registerPush picks a vendor push service by device brand on create and on every new intent.
 */
package com.brireno.club.ui.main

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.didi.drouter.annotation.Router
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.heytap.msp.push.HeytapPushManager
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.brireno.club.helper.dpToPx
import com.brireno.club.base.BasicDataManager
import com.brireno.club.base.EventBus
import com.brireno.club.base.PushServiceManager
import com.brireno.club.base.TalkUApplication
import com.brireno.club.constants.AppConfig
import com.brireno.club.data.model.bean.CommonAppTool
import com.brireno.club.data.model.entity.LottieAnimation
import com.brireno.club.data.model.entity.PushMessageEntity
import com.brireno.club.databinding.ActivityMainBinding
import com.brireno.club.ui.base.BaseActivity
import com.brireno.club.ui.base.RedPointManager
import com.brireno.club.ui.common.fragment.CommonWebFragment
import com.brireno.club.ui.main.adapter.MainPagerAdapter
import com.brireno.club.ui.main.fragment.MainNotificationFragment
import com.brireno.club.ui.main.fragment.MainProfileFragment
import com.brireno.club.ui.main.viewmodel.MainViewModel
import com.brireno.club.utils.BrandChecker
import com.brireno.club.utils.LogUtil
import com.brireno.club.utils.SPUtil
import com.brireno.club.utils.ToastUtil
import com.brireno.club.utils.im.thirdpush.PushCallback
import com.brireno.club.utils.im.thirdpush.PushManager
import com.brireno.screen.R
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient

@Router(scheme = "screen", host = "main", path = "")
class MainActivity : BaseActivity<MainViewModel>() {
    private val mainBinding by viewBinding(ActivityMainBinding::bind)
    /**
     * -1 marks that no back press has been recorded yet, so the first press always shows the
     * toast.
     */
    private var lastBackPressTime: Long = -1L
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A popped fragment, or a saved state in which popping is not tried, consumes the
            // press without touching the exit timer.
            if (tryPopBackStack()) {
                return
            }
            val currentTime = System.currentTimeMillis()
            // Two presses closer than 2000 ms exit: a first press at 1000 ms and a second at 2500
            // ms give 1500 < 2000, so finish runs; a second press at 3500 ms instead shows the
            // toast again and restarts the window from 3500.
            if (lastBackPressTime != -1L && currentTime - lastBackPressTime < 2000) {
                finish()
            } else {
                showExitToast()
                lastBackPressTime = currentTime
            }
        }
    }

    /**
     * Built once when the activity object is constructed, so both web URLs carry the access token
     * stored at that moment. The list order fixes page indices: home web 0, notifications 1,
     * clubroom web 2, notifications 3, profile 4, matching navigationAnimations and the title
     * array.
     */
    private val fragments = listOf(
        CommonWebFragment.newInstance(
            Bundle().apply {
                putString("web_url", AppConfig.getHomeUrl(SPUtil.getString("key_access_token", "")))
                putInt("web_to_page", 1)
            }),
        MainNotificationFragment.newInstance(),
        CommonWebFragment.newInstance(
            Bundle().apply {
                putString("web_url", AppConfig.getClubroomUrl(SPUtil.getString("key_access_token", "")))
                putInt("web_to_page", 5)
            }),
        MainNotificationFragment.newInstance(),
        MainProfileFragment.newInstance()
    )

    /**
     * Lazy so resources are read only once the activity has a context; its size sets how many menu
     * items are created.
     */
    private val titles: Array<String> by lazy { resources.getStringArray(R.array.main_navigation_title) }
    private lateinit var mAdapter: MainPagerAdapter
    private var meetingReminderObserver: Observer<PushMessageEntity>? = null
    /**
     * Id of the tab whose icon was last played. switchTab compares against it and indexes
     * navigationAnimations with it, so it must hold a valid tab index before the first selectTab.
     */
    private var preClickedPosition = -1
    private lateinit var commonAppTool: CommonAppTool

    val navigationAnimations = arrayListOf(LottieAnimation.HOME, LottieAnimation.SCHEDULE,
        LottieAnimation.QUICK, LottieAnimation.NOTIFICATION, LottieAnimation.MINE)

    companion object {
        private var isActive = false
        private var isPushReady = false
        // Last value from "main_bottom_tab_hide": 1 means the bar is hidden, any other value means
        // shown.
        private var tabHidden = 0
        public fun isActive() = isActive
        public fun currentTabState() = tabHidden
        public fun isPushReady() = isPushReady
    }

    override fun getLayoutId() = R.layout.activity_main

    /**
     * Sends the stored push device token to the server; a null or empty preference is only logged,
     * with no retry here.
     */
    override fun initListeners() {
        // upload push device token to club service
        val pushDeviceToken: String? =
            BasicDataManager.getPrefString(this, "push_device_token")
        LogUtil.info("talku_push_service", "token is $pushDeviceToken")
        if (pushDeviceToken == null || pushDeviceToken.isEmpty()) {
            LogUtil.error("talku_push_service", "upload push device token fail")
        } else {
            PushServiceManager.requestUpdatePushToken(this, pushDeviceToken)
        }
    }

    override fun initData() {
        // Each user info result is persisted as the logged-in user.
        viewModel.userInfoLiveData.observe(this) { data ->
            data.run {
                BasicDataManager.saveLoginUser(this)
            }
        }

        // A meeting reminder is shown as a notification.
        meetingReminderObserver = Observer { PushServiceManager.createNotification(this, it) }
        // observeForever is not bound to the lifecycle, so the observer is kept in a field and
        // removed in onDestroy; otherwise its lambda, which captures this activity, would keep the
        // activity referenced after it is gone.
        EventBus.instance.getLiveData(
            "meeting_reminder_message",
            PushMessageEntity::class.java).observeForever(meetingReminderObserver!!)

        // The web page hides (1) or shows (0) the tab bar.
        EventBus.instance.getLiveData("main_bottom_tab_hide", Int::class.java).observe(this) {
            tabHidden = it
            mainBinding.mainNavigation.visibility = if (it == 1) View.GONE else View.VISIBLE
        }

        // The combined red-point state toggles a plain dot badge on tab 3; passing 0 means no
        // number is set.
        RedPointManager.instance.getCombinedState().observe(this, Observer { hasRedPoint ->
            if (hasRedPoint) {
                showBadge(3, 0)
            } else {
                hideBadge(3)
            }
        })
    }

    override fun initView() {
        commonAppTool = BasicDataManager.getCommonAppTool(appContext)
        onBackPressedDispatcher.addCallback(this, onBackPressCallback)
        // Fetches user info once the lifecycle reaches CREATED; the result arrives through
        // userInfoLiveData, observed in initData.
        lifecycleScope.launchWhenCreated { viewModel.getUserInfo() }

        initBars(false)

        mainBinding.apply {
            // A null tint keeps the Lottie colors instead of tinting every icon with one color.
            mainNavigation.itemIconTintList = null

            // Only the visible page is resumed, while an offscreen limit of 5 keeps all five pages
            // alive, so switching tabs does not recreate the web fragments.
            mAdapter = MainPagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)
            viewPager.offscreenPageLimit = 5
            viewPager.setNonScroll(true)
            viewPager.adapter = mAdapter
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Keeps the bar's checked item in step when the page changes without a tab
                    // click.
                    mainNavigation.menu.getItem(position).isChecked = true
                }

            })

            val menuItem = mainNavigation.menu
            // 添加底部item
            for (i in titles.indices) {
                // Item ids equal their title index, which lets ids double as page indices and
                // navigationAnimations indices in switchTab.
                menuItem.add(0, i, 0, titles[i])
            }

            // 设置图标
            setNavIcons(menuItem, navigationAnimations)

            mainNavigation.setOnNavigationItemSelectedListener {
                selectTab(it)
                true
            }
            // Reselecting the current tab replays its animation; switchTab skips the page change
            // because the id equals preClickedPosition.
            mainNavigation.setOnNavigationItemReselectedListener { item ->
                selectTab(item)
            }

            // init view
            val goToMessage = BasicDataManager.getPrefBoolean(appContext, "key_go_to_message", false)
            var index = 0
            // The message flag is cleared as soon as it is used, so it routes to tab 3 only once.
            if (goToMessage) {
                BasicDataManager.savePrefBoolean(appContext, "key_go_to_message", false)
                index = 3
            } else {
                // 获取传入的 Intent
                val intent = getIntent()
                val indexStr = intent.getStringExtra("tabId")
                index = if (indexStr == null || indexStr.isEmpty()) {
                    // A string extra wins over an int extra. Without either, focusType counts from
                    // 1, so focusType 2 opens index 1. The string must parse as a decimal tab
                    // index from 0 to 4, or parseInt or getItem throws.
                    intent.getIntExtra("tabId", commonAppTool.homeConfig.focusType - 1)
                } else {
                    Integer.parseInt(indexStr)
                }
            }
            LogUtil.debug("talku_main", "this is init index $index")
            mainBinding.viewPager.currentItem = index
            // Set before selectTab so the initial call only plays the chosen icon and resets no
            // other icon.
            preClickedPosition = index
            selectTab(mainNavigation.menu.getItem(index))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read through the companion isActive() while this instance lives; cleared in onDestroy.
        isActive = true
        // commonAppTool is read right after super.onCreate, so initView must already have
        // assigned it, or the lateinit read throws. An empty webUrl triggers a fetch of the app
        // environment and tool.
        if (commonAppTool.webUrl.isEmpty()) {
            TalkUApplication.application.requestAppEnvAndTool(appContext)
        }
        registerPush()
    }

    override fun onDestroy() {
        super.onDestroy()
        isActive = false
        meetingReminderObserver?.let {
            EventBus.instance.getLiveData("meeting_reminder_message",
                PushMessageEntity::class.java).removeObserver(it)
        }
    }

    /**
     * itemId here is the menu position, converted to the item's real id before the badge is
     * created; the badge styling is applied again on every show.
     */
    private fun showBadge(itemId: Int, value: Int) {
        // add badgeDrawable
        val bottomNavigationView: BottomNavigationView = mainBinding.mainNavigation
        bottomNavigationView.getOrCreateBadge(bottomNavigationView.menu.getItem(itemId).itemId)
            .apply {
                isVisible = true
                backgroundColor =  ResourcesCompat.getColor(resources, R.color.bg_common_notification_badge, null)
                verticalOffset = dpToPx(5)
                horizontalOffset = dpToPx(5)
                // Zero or a negative value keeps a dot badge without a number.
                if (value > 0) number = value
            }
    }

    private fun hideBadge(itemId: Int) {
        val bottomNavigationView: BottomNavigationView = mainBinding.mainNavigation
        bottomNavigationView.getOrCreateBadge(bottomNavigationView.menu.getItem(itemId).itemId)
            .apply {
                // The badge object is kept and only hidden, so showBadge can reuse it.
                isVisible = false
            }
    }

    private fun setNavIcons(menu: Menu, anims: ArrayList<LottieAnimation>) {
        for (i in 0 until titles.size) {
            // Looks items up by id i, which equals the position given to menu.add.
            val item: MenuItem? = menu.findItem(i)
            item?.apply {
                item.icon = createTabIcon(anims[i], mainBinding.mainNavigation)
            }
        }
    }

    private fun createTabIcon(anim: LottieAnimation, target: BottomNavigationView): LottieDrawable {
        val drawable = LottieDrawable()
        // Loads the animation from assets synchronously on the calling thread. A new drawable
        // starts at its first frame, so replacing an icon with one resets it.
        val composition = LottieCompositionFactory.fromAssetSync(
            target.context.applicationContext,
            anim.value
        )
        // With the navigation view as callback, the drawable can invalidate and redraw the bar
        // while it animates.
        drawable.callback = target
        drawable.setComposition(composition.value)
        return drawable
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls see it instead of the launch intent.
        setIntent(intent)
        if (intent != null) {
            var index = 0
            val indexStr = intent.getStringExtra("tabId")
            index = if (indexStr == null || indexStr.isEmpty()) {
                intent.getIntExtra("tabId", commonAppTool.homeConfig.focusType - 1)
            } else {
                Integer.parseInt(indexStr)
            }
            LogUtil.info("talku_main", "this is index $index")
            mainBinding.viewPager.currentItem = index
            // Assigned before selectTab, so switchTab only plays the chosen icon; the loop below
            // has already reset every icon to frame 0.
            preClickedPosition = index
            navigationAnimations.run {
                for (i in this.indices) {
                    val tabIcon = createTabIcon(navigationAnimations[i], mainBinding.mainNavigation)
                    tabIcon.progress = 0.0f
                    mainBinding.mainNavigation.menu
                        .findItem(i).icon = tabIcon
                }
                // 设置当前Item的选中状态
                val menuView = mainBinding.mainNavigation.menu
                val selectedItem = menuView.getItem(index)
                selectTab(selectedItem)
            }
        }
        registerPush()
    }

    private fun selectTab(item: MenuItem) {
        LogUtil.info("talku_main", "this is before mPreClickedPosition $preClickedPosition")
        switchTab(item)
        preClickedPosition = item.itemId
        LogUtil.info("talku_main", "this is after mPreClickedPosition $preClickedPosition")
    }
    /**
     * Plays the tapped icon. When the tap moves to another tab, the page follows and the previous
     * tab's icon is swapped for a fresh drawable so it returns to its first frame; for example,
     * going from 0 to 2 shows page 2 and gives tab 0 a new icon.
     */
    private fun switchTab(item: MenuItem) {
        val menuDrawable: Drawable? = item.icon
        if (menuDrawable is LottieDrawable) {
            menuDrawable.playAnimation()
        }
        if (item.itemId != preClickedPosition) {
            mainBinding.viewPager.currentItem = item.itemId
            val lastItem = mainBinding.mainNavigation.menu.findItem(preClickedPosition)
            lastItem.icon = createTabIcon(navigationAnimations[preClickedPosition], mainBinding.mainNavigation)
        }
    }

    private fun registerPush() {
        // register push
        if (BrandChecker.isHuawei()) {
            // HMS getToken blocks, so it runs on a new thread; only ApiException is caught, and an
            // empty token is not saved.
            object : Thread() {
                override fun run() {
                    try {
                        val appId = AGConnectServicesConfig.fromContext(this@MainActivity).getString("client/app_id")
                        val token = HmsInstanceId.getInstance(this@MainActivity).getToken(appId, "HCM")
                        LogUtil.debug("talku_im_chat", "huawei get token:$token")
                        if (!TextUtils.isEmpty(token)) {
                            PushManager.getInstance().saveRegisterId(token)
                            PushManager.getInstance().refreshPushStatus()
                        }
                    } catch (e: ApiException) {
                        LogUtil.error("talku_im_chat", "huawei get token failed, $e")
                    }
                }
            }.start()
        } else if (BrandChecker.isVivo()) {
        LogUtil.debug("talku_im_chat", "vivo support push: " + PushClient.getInstance(applicationContext).isSupport())
            // State 0 means push was turned on; then the registration id is saved and the push
            // status refreshed, while any other state is only logged.
            PushClient.getInstance(applicationContext).turnOnPush(IPushActionListener { state ->
                if (0 == state) {
                    //succeed
                    val regId = PushClient.getInstance(applicationContext).regId
                    LogUtil.debug("talku_im_chat", "vivopush open vivo push success regId = $regId")

                    PushManager.getInstance().saveRegisterId(regId)
                    PushManager.getInstance().refreshPushStatus()
                } else {
                    LogUtil.debug("talku_im_chat", "vivopush open vivo push fail state = $state")
                }
            })
        } else if (BrandChecker.isOppo() && HeytapPushManager.isSupportPush()) {
            val pushCallback = PushCallback()
            // The notification channel is created before registering with the Heytap service.
            pushCallback.createNotificationChannel(appContext)
            HeytapPushManager.register(TalkUApplication.application, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", pushCallback)
        }
    }

    private fun showExitToast() {
        ToastUtil.showToast(this, "再按一次返回键退出 App")
    }

    /**
     * A saved state counts as handled, so no pop is tried and the press is swallowed; otherwise
     * this returns whether a fragment entry was popped.
     */
    private fun tryPopBackStack() =
        supportFragmentManager.isStateSaved || supportFragmentManager.popBackStackImmediate()
}
