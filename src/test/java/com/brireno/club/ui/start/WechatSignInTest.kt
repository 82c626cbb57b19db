package com.brireno.club.ui.start

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.constants.LoginState
import com.brireno.club.latestToastText
import com.brireno.club.wxapi.WXEntryActivity
import com.brireno.screen.R
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sign-in with WeChat; on its own, as the WeChat code stays on the app's event bus. */
@RunWith(RobolectricTestRunner::class)
class WechatSignInTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    private fun startActivity(): FragmentActivity = Robolectric.buildActivity(StartActivity::class.java).setup().get()

    /** WeChat hands its answer back through its own SDK channel, as the WeChat app does. */
    private fun deliverFromWechat(bundle: Bundle): android.app.Activity {
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = app.packageName + ".wxapi.WXEntryActivity"
            this.bundle = bundle
            token = "com.tencent.mm.openapi.token"
        })
        val intent: Intent = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        return Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
    }

    @Test
    fun aWechatAuthorizationSignsInAndAsksToBindAPhone() {
        val activity = startActivity()
        val wx = deliverFromWechat(Bundle().also { SendAuth.Resp().apply { code = "wxcode1"; errCode = 0 }.toBundle(it) })
        assertTrue(wx.isFinishing)
        awaitUntil { current(activity) is PhoneVerifyFragment || latestToastText() != null }
        assertEquals("wx_wxcode1", LoginState.nickName)
        assertEquals(0, current(activity).arguments?.getInt("phone_verify_type"))
    }

}
