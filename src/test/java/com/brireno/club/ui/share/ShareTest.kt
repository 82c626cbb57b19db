package com.brireno.club.ui.share

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.fromWechat
import com.brireno.club.base.BasicDataManager
import com.brireno.club.data.model.bean.ProfileAppreciateBean
import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.latestToastText
import com.brireno.club.ui.main.MainActivity
import stub.camera.CameraDevice
import com.brireno.club.ui.share.fragment.AppreciationShareFragment
import com.brireno.club.ui.share.fragment.UserShareFragment
import com.brireno.screen.R
import com.didi.drouter.api.DRouter
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The nav host's last child fragment is the card currently shown.
     */
    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    /**
     * Builds the share screen from the intent the routing started, so its extras arrive unchanged.
     */
    private fun openShare(started: Intent): FragmentActivity =
        Robolectric.buildActivity(ScreenShareActivity::class.java, started).setup().get()

    @Test
    fun theUserCardShowsMeAndTheLinkAndSavesTheImage() {
        // The signed-in user differs from the user in the card's bean, and the name shown must be
        // the signed-in one.
        BasicDataManager.saveLoginUser(UserBean("21", "Hal"))
        DRouter.build("screen://screenShare").putExtra("screen_share_type", 1)
            .putExtra("screen_share_user_bean", UserBean("22", "Ivy")).start(app)
        val activity = openShare(shadowOf(app).nextStartedActivity)
        awaitUntil { current(activity) is UserShareFragment }
        assertEquals("Hal", activity.findViewById<TextView>(R.id.self_name).text)
        // A drawable on the QR view shows a code image was set.
        assertNotNull((current(activity) as UserShareFragment).requireView().findViewById<ImageView>(R.id.qr_code).drawable)

        // Saving the card's picture ends with the save-picture hint toast.
        activity.findViewById<View>(R.id.share_pic).performClick()
        awaitUntil { latestToastText() != null }
        assertEquals(activity.getString(R.string.screen_share_save_pic_hint), latestToastText())

        // With the phone's shared storage unavailable, the save fails with its hint.
        Robolectric.setupContentProvider(CameraDevice.MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        CameraDevice.MediaStoreProvider.mounted = false
        try {
            activity.findViewById<View>(R.id.share_pic).performClick()
            awaitUntil { latestToastText() == activity.getString(R.string.screen_share_save_pic_error_hint) }
        } finally {
            // Restored in finally because the flag is static and would leak into later tests.
            CameraDevice.MediaStoreProvider.mounted = true
        }

        // The share screen is one page: the phone's Back closes it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aThankCardFromTheWebPageOpensItsShareCard() {
        // Type 2 with an appreciation bean opens the appreciation card, which shows the bean's
        // text and its user's name.
        DRouter.build("screen://screenShare").putExtra("screen_share_type", 2)
            .putExtra("screen_share_appreciation_bean", ProfileAppreciateBean(3, "thanks for the photos", UserBean("23", "Jo")))
            .start(app)
        val activity = openShare(shadowOf(app).nextStartedActivity)
        awaitUntil { current(activity) is AppreciationShareFragment }
        assertEquals("thanks for the photos", activity.findViewById<TextView>(R.id.content).text)
        assertEquals("Jo", activity.findViewById<TextView>(R.id.name).text)
    }

    @Test
    fun theWechatEntryShowsShareResultsAndOpensMainForAMessage() {
        // A share response with errCode 0 shows the success text and closes the entry screen.
        val share = fromWechat(Bundle().also { SendMessageToWX.Resp().apply { errCode = 0 }.toBundle(it) })
        assertEquals(share.getString(R.string.wechat_share_success_text), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(share.isFinishing)

        // A message from WeChat opens MainActivity whether or not messageExt carries a link, and
        // the entry screen finishes either way.
        val message = fromWechat(Bundle().also {
            ShowMessageFromWX.Req().apply { this.message = WXMediaMessage().apply { messageExt = "screen://setting" } }.toBundle(it)
        })
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(message.isFinishing)

        val bare = fromWechat(Bundle().also {
            ShowMessageFromWX.Req().apply { this.message = WXMediaMessage() }.toBundle(it)
        })
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(bare.isFinishing)

        // Back from a mini program, the entry screen closes.
        assertTrue(fromWechat(Bundle().also { WXLaunchMiniProgram.Resp().toBundle(it) }).isFinishing)
    }
}
