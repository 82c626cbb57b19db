/*
 * Drives the app's push handling the way Umeng delivers it. Each test builds a custom payload of
 * type, content and extra fields and hands it to PushAgent's message handler, with a user signed
 * in on the shared stub server before every test. What follows depends on whether an app screen is
 * in front: in the foreground a TipDialog opens on the front activity; otherwise a notification is
 * posted, and its content intent is read back through the shadow. The last tests cover uploading
 * the vendor push token when MainActivity starts and the routing done by OfflinePushActivity.
 */
package com.brireno.club.push

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView
import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.signIn
import com.brireno.club.base.BasicDataManager
import stub.camera.installCameras
import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.ui.common.OfflinePushActivity
import com.brireno.club.ui.shortcut.widget.LargePreviewWidget
import com.brireno.club.ui.home.HomeActivity
import com.brireno.club.ui.home.fragment.HomeFriendFragment
import com.brireno.club.ui.main.MainActivity
import com.brireno.club.ui.setting.SettingActivity
import com.brireno.club.ui.widget.TipDialog
import com.brireno.screen.R
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PushTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val server get() = TestServer.server
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set before every test by signedIn and read by the token upload test.
     */
    private lateinit var uid: String

    @Before
    fun signedIn() {
        // The same mobile each time; signIn fetches a fresh code and token on every call.
        uid = signIn("13600000001", "Ann")
    }

    /** Umeng's push hands a custom message to the app's handler. */
    private fun push(type: Int, content: String, fields: JSONObject.() -> Unit = {}) {
        // type and content come first, then the fields block adds extra keys to the same object
        // before it is serialized.
        val payload = JSONObject().put("type", type).put("content", content).apply(fields).toString()
        // The payload travels as a string under body.custom of a custom-display message, with
        // msg_id built as "m" plus the type.
        PushAgent.getInstance(app).messageHandler.handleMessage(app,
            UMessage(JSONObject().put("msg_id", "m$type").put("display_type", UMessage.DISPLAY_TYPE_CUSTOM)
                .put("body", JSONObject().put("custom", payload))))
    }

    @Test
    fun friendRequestInForegroundShowsTipWhoseButtonOpensFriendsTab() {
        // HomeActivity is built with the stub cameras installed, as in the other home tests.
        installCameras()
        val info = app.packageManager.getActivityInfo(ComponentName(app, HomeActivity::class.java), 0)
        // The manifest must declare singleTask, which the manual newIntent step below stands in
        // for.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode)
        // Home is created, then paused and stopped, so the settings screen built next is the one
        // in front.
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().pause().stop()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val front = settings.get()
        push(2, "Bob wants to be your friend")
        awaitUntil { ShadowDialog.getLatestDialog() is TipDialog }
        val tip = ShadowDialog.getLatestDialog()
        // The dialog's context wraps the front activity, so the tip shows on the screen the user
        // is looking at.
        assertEquals(front, (tip.context as android.content.ContextWrapper).baseContext)
        assertEquals("Bob wants to be your friend", tip.findViewById<TextView>(R.id.tip_content).text.toString())
        tip.findViewById<TextView>(R.id.tip_positive).performClick()
        // generateSequence ends at the first null, so first() yields the intent started on the app
        // or else on the front activity, and throws NoSuchElementException if neither started one.
        val opened = generateSequence { shadowOf(app).nextStartedActivity ?: shadowOf(front).nextStartedActivity }.first()
        assertEquals(HomeActivity::class.java.name, opened.component!!.className)
        // Destination 1 is the friends tab, as HomeFriendTest opens it.
        assertEquals(1, opened.getIntExtra("navigate_home_dest", -1))

        // As the system does for singleTask: the screen above the open home screen goes and home gets the intent.
        settings.pause()
        // restart brings home back to the front, and newIntent delivers the tap's intent to it.
        home.restart().newIntent(opened).resume()
        settings.stop().destroy()
        awaitUntil { current(home.get()) is HomeFriendFragment }
        // Opening the friends tab adds no further tip, so exactly one has been shown so far.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is TipDialog })
        // A photo push while home is in front also shows a tip, making two in total.
        push(3, "Bob sent a photo")
        awaitUntil { ShadowDialog.getShownDialogs().count { it is TipDialog } > 1 }
        assertEquals(2, ShadowDialog.getShownDialogs().count { it is TipDialog })
    }

    /**
     * The last child fragment of the nav host is the destination currently shown.
     */
    private fun current(activity: HomeActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    @Test
    fun newPhotoInBackgroundNotifiesAndTapOpensHistoryTab() {
        // No activity is built in this test, so the push ends up as a notification.
        push(3, "Bob sent a photo")
        val manager = app.getSystemService(NotificationManager::class.java)
        awaitUntil { shadowOf(manager).allNotifications.isNotEmpty() }
        val tap = shadowOf(shadowOf(manager).allNotifications.last().contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, tap.component!!.className)
        // Destination 2 is the history tab the photo notification opens.
        assertEquals(2, tap.getIntExtra("navigate_home_dest", -1))
        // The widget's update goes to the widget provider by name, as current Android versions need.
        val update = shadowOf(app).broadcastIntents.last { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
        assertEquals(LargePreviewWidget::class.java.name, update.component?.className)
    }

    @Test
    fun chatMessagesEachOpenTheirOwnChatAndShowWithoutTheirAvatar() {
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Two chat users with different ids give two separate notifications, neither replacing the
        // other.
        push(5, "hi") { put("user", JSONObject().put("uidStr", "31").put("userName", "Cy")) }
        push(5, "yo") { put("user", JSONObject().put("uidStr", "32").put("userName", "Di")) }
        awaitUntil { manager.allNotifications.size == 2 }
        val users = manager.allNotifications.map {
            (shadowOf(it.contentIntent).savedIntent.getSerializableExtra("im_chat_user") as UserBean).uidStr
        }
        // Compared as a set, since the order of notifications is not fixed here.
        assertEquals(setOf("31", "32"), users.toSet())

        // An avatar that does not load: the logo stands in and the message still shows.
        push(5, "hey") {
            // faceUrl points at a file the server does not serve, so the avatar fails to load.
            put("user", JSONObject().put("uidStr", "33").put("userName", "Ed")).put("faceUrl", server.url + "files/none.png")
        }
        // A third notification still appears despite the failed avatar.
        awaitUntil { manager.allNotifications.size == 3 }
    }

    @Test
    fun vendorRegistrationUploadsThePushToken() {
        // The OPPO brand steers registration onto that vendor's push path.
        ShadowBuild.setBrand("OPPO")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // push_bind_status turns true once the token upload has succeeded.
        awaitUntil { BasicDataManager.getPrefBoolean(app, "push_bind_status", false) }
        assertEquals(BasicDataManager.getPrefString(app, "push_device_token"), server.users[uid]!!.pushToken)

        // Log out from settings; the next user's token is uploaded in the same run of the app.
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().findViewById<View>(R.id.setting_logout).performClick()
        val next = signIn("13600000002", "Bob")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitUntil { BasicDataManager.getPrefBoolean(app, "push_bind_status", false) }
        // The token now sits on the second user's server record.
        assertEquals(BasicDataManager.getPrefString(app, "push_device_token"), server.users[next]!!.pushToken)
    }

    @Test
    fun offlinePushTapRoutesItsUrlAndOtherwiseOpensMain() {
        Robolectric.buildActivity(OfflinePushActivity::class.java).create().get()
            .onMessage(Intent().putExtra("body", """{"extra":{"openUrl":"screen://setting"}}"""))
        assertEquals(SettingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // With no openUrl the tap falls back to MainActivity.
        Robolectric.buildActivity(OfflinePushActivity::class.java).create().get()
            .onMessage(Intent().putExtra("body", """{"extra":{}}"""))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
