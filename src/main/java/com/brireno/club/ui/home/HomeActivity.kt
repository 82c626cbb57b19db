/*
 * Hosts the home screen's navigation graph, picks the tab to open from a navigate_home_dest extra,
 * turns friend and photo push events into dialogs, and puts the newest post's picture on the large
 * preview home-screen widget. Tab changes go through navigateToDest, which initListeners calls
 * once the NavController is found and onNewIntent calls again when a new extra arrives;
 * pendingHomeDest carries the chosen tab between them. Push events reach showPushTip through one
 * observer shared by two EventBus channels; initData registers it with observeForever and
 * onDestroy removes it. Widget updates flow from viewModel.widgetPosts through onPostsChanged and
 * updateWidget into Glide, whose WidgetPreviewTarget hands the bitmap to AppWidgetManager.
 */
package com.brireno.club.ui.home

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.brireno.club.base.ActivityTracker
import com.brireno.club.base.BasicDataManager
import com.brireno.club.base.EventBus
import com.brireno.club.base.PushServiceManager
import com.brireno.club.base.TalkUApplication
import com.brireno.club.data.model.bean.PostBean
import com.brireno.club.data.model.entity.MessageType
import com.brireno.club.data.model.entity.PushMessageEntity
import com.brireno.club.databinding.ActivityHomeBinding
import com.brireno.club.helper.buildScreenUrl
import com.brireno.club.helper.dpToPx
import com.brireno.club.helper.resolveUrl
import com.brireno.club.ui.base.BaseActivity
import com.brireno.club.ui.home.viewmodel.HomeViewModel
import com.brireno.club.ui.shortcut.widget.LargePreviewWidget
import com.brireno.club.ui.widget.TipDialog
import com.brireno.club.utils.LogUtil
import com.brireno.screen.R

/**
 * Registered as a DRouter route with scheme screen and host home; a navigate_home_dest extra on an
 * incoming route chooses the tab.
 */
@Router(scheme = "screen", host = "home", path = "")
class HomeActivity : BaseActivity<HomeViewModel>() {
    private val binding: ActivityHomeBinding by viewBinding(ActivityHomeBinding::bind)
    private lateinit var mNavController: NavController
    /**
     * Tab to open: 0 capture, 1 friend, 2 history, -1 none. It starts at 0, so a first launch with
     * no extras still opens the capture fragment; navigateToDest sets it back to -1 after every
     * call.
     */
    private var pendingHomeDest: Int = 0
    /**
     * One observer instance serves both EventBus channels and is kept in a field so onDestroy can
     * remove exactly what initData added with observeForever, which is not bound to this
     * activity's lifecycle.
     */
    private lateinit var tipObserver: Observer<PushMessageEntity>

    /**
     * Glide target that writes the loaded bitmap into the widget layout, makes a tap on the image
     * open HomeActivity, and pushes the result to every LargePreviewWidget instance at once
     * through its ComponentName.
     */
    class WidgetPreviewTarget(
        private val views: RemoteViews,
    ) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            views.setImageViewBitmap(R.id.image, resource)
            val intent = Intent(TalkUApplication.instance, HomeActivity::class.java)
            // From Android 12 (S) a PendingIntent must declare whether it is mutable;
            // FLAG_UPDATE_CURRENT keeps a single request-code-0 intent and refreshes it on each
            // update.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    TalkUApplication.instance, 0, intent,
                    PendingIntent.FLAG_MUTABLE or
                            PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getActivity(
                    TalkUApplication.instance, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            views.setOnClickPendingIntent(R.id.image, pendingIntent)
            val appWidgetManager = AppWidgetManager.getInstance(TalkUApplication.instance)
            val componentName =
                ComponentName(TalkUApplication.instance, LargePreviewWidget::class.java)
            appWidgetManager.updateAppWidget(componentName, views)
        }
    }

    /**
     * Shows a TipDialog on whichever activity ActivityTracker reports as current, so the tip can
     * appear over another screen; nothing is shown when there is no current activity or for any
     * other message type. The first button only dismisses; the second reopens home through DRouter
     * with navigate_home_dest 1 (friend tab) for friend add and apply, or 2 (history tab) for a
     * new photo.
     */
    private fun showPushTip(entity: PushMessageEntity) {
        when (entity.type) {
            MessageType.PUSH_TYPE_ADD_FRIEND -> {
                ActivityTracker.instance().getCurrentActivity()?.let {
                    val tipDialog = TipDialog(it)
                    tipDialog.setContentText(entity.content)
                    tipDialog.setSecondButtonText(getString(R.string.common_checkout_text))
                    tipDialog.setButtonListener(object : TipDialog.ButtonListener {
                        override fun onFirstClick() {
                            tipDialog.dismiss()
                        }

                        override fun onSecondClick() {
                            tipDialog.dismiss()
                            DRouter.build("home".buildScreenUrl())
                                .putExtra("navigate_home_dest", 1)
                                .start()
                        }

                    })
                    tipDialog.show()
                }
            }

            MessageType.PUSH_TYPE_APPLY_FRIEND -> {
                ActivityTracker.instance().getCurrentActivity()?.let {
                    val tipDialog = TipDialog(it)
                    tipDialog.setContentText(entity.content)
                    tipDialog.setSecondButtonText(getString(R.string.common_checkout_text))
                    tipDialog.setButtonListener(object : TipDialog.ButtonListener {
                        override fun onFirstClick() {
                            tipDialog.dismiss()
                        }

                        override fun onSecondClick() {
                            tipDialog.dismiss()
                            DRouter.build("home".buildScreenUrl())
                                .putExtra("navigate_home_dest", 1)
                                .start()
                        }
                    })
                    tipDialog.show()
                }
            }

            MessageType.PUSH_TYPE_ADD_PHOTO -> {
                ActivityTracker.instance().getCurrentActivity()?.let {
                    val tipDialog = TipDialog(it)
                    tipDialog.setContentText(entity.content)
                    tipDialog.setSecondButtonText(getString(R.string.common_checkout_text))
                    tipDialog.setButtonListener(object : TipDialog.ButtonListener {
                        override fun onFirstClick() {
                            tipDialog.dismiss()
                        }

                        override fun onSecondClick() {
                            tipDialog.dismiss()
                            DRouter.build("home".buildScreenUrl())
                                .putExtra("navigate_home_dest", 2)
                                .start()
                        }
                    })
                    tipDialog.show()
                }
            }
        }
    }

    /**
     * An empty list leaves the widget unchanged, because updateWidget reads posts.first().
     */
    private fun onPostsChanged(posts: List<PostBean>) {
        if (posts.isNotEmpty()) {
            updateWidget(posts)
        }
    }

    private fun navigateToDest() {
        // All extras are copied into the fragment arguments. With no extras, pendingHomeDest keeps
        // its current value; with extras but no navigate_home_dest key it becomes -1, and no
        // navigate call is made.
        val bundle = intent.extras?.let {
            pendingHomeDest = it.getInt("navigate_home_dest", -1)
            Bundle().also { bundle -> bundle.putAll(it) }
        } ?: Bundle()
        when (pendingHomeDest) {
            0 -> {
                mNavController.navigate(R.id.homeCaptureFragment, bundle)
            }

            1 -> {
                mNavController.navigate(R.id.homeFriendFragment, bundle)
            }

            2 -> {
                mNavController.navigate(R.id.homeHistoryFragment, bundle)
            }
        }
        // Reset so onNewIntent can tell a newly delivered destination from the one already
        // handled.
        pendingHomeDest = -1
    }

    private fun updateWidget(posts: List<PostBean>) {
        val views =
            RemoteViews(
                TalkUApplication.instance.packageName,
                R.layout.large_preview_widget
            )
        // Loads the first post's picture as a 480x480 bitmap; below Android 12 the corners are
        // rounded by 8 dp here, otherwise the image is loaded as is.
        Glide.with(TalkUApplication.instance)
            .asBitmap()
            .apply(
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    RequestOptions.bitmapTransform(
                        RoundedCorners(dpToPx(8))
                    )
                } else {
                    RequestOptions()
                }
            )
            .override(480, 480)
            .load(posts.first().picture.resolveUrl())
            .into(WidgetPreviewTarget(views))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    /**
     * Uploads the stored push device token through PushServiceManager when one exists; the log
     * records only whether it is present, never its value.
     */
    override fun initView() {
        // 设置推送的 token
        val token = BasicDataManager.getPrefString(this@HomeActivity, "push_device_token")
        LogUtil.info("talku_push_service", "token is ${if (token.isNullOrEmpty()) "empty" else "present"}")
        if (token.isNullOrEmpty()) {
            LogUtil.warn("talku_push_service", "upload push device token fail")
        } else {
            PushServiceManager.requestUpdatePushToken(this@HomeActivity, token)
        }
    }

    override fun initData() {
        tipObserver = Observer {
            showPushTip(it)
        }
        // Both channels feed showPushTip. observeForever keeps delivering while the activity is
        // stopped, which is why onDestroy removes the observer.
        EventBus.instance.getLiveData("home_navigate_history", PushMessageEntity::class.java).observeForever(tipObserver)
        EventBus.instance
            .getLiveData("home_navigate_friend", PushMessageEntity::class.java)
            .observeForever(tipObserver)
        // Unlike the EventBus observers, this one is tied to the activity lifecycle and needs no
        // manual removal.
        viewModel.widgetPosts.observe(this) {
            onPostsChanged(it)
        }
    }

    override fun initListeners() {
        // mNavController must be assigned before navigateToDest, which uses it.
        mNavController = findNavController(R.id.nav_host_fragment)
        navigateToDest()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Relies on tipObserver having been set in initData.
        EventBus.instance.getLiveData("home_navigate_history", PushMessageEntity::class.java).removeObserver(tipObserver)
        EventBus.instance
            .getLiveData("home_navigate_friend", PushMessageEntity::class.java)
            .removeObserver(tipObserver)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent comes first because navigateToDest reads the activity's intent.
        setIntent(intent)
        // After navigateToDest runs, pendingHomeDest is -1, so this passes whenever the new intent
        // carries a destination. An extra of 1 gives 1 != -1 and opens the friend tab, while an
        // intent without the key reads -1 and is skipped.
        if (intent?.extras?.getInt("navigate_home_dest", -1) != pendingHomeDest) {
            navigateToDest()
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks the view model to refresh; the widget itself changes only when widgetPosts then
        // emits a non-empty list.
        viewModel.updateWidget()
    }
}
