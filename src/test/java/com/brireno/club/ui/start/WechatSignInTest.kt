/*
 * Robolectric tests cover WeChat sign-in. fromWechat delivers a successful SendAuth response as a
 * bundle, StartActivity signs in with its code, and LoginState then holds wx_ plus that code as
 * the union id. One test checks that the used code is not sent again by a later sign-in screen.
 * The other checks that a phone-code sign-in afterwards binds the WeChat id to the new user.
 */
package com.brireno.club.ui.start

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.FragmentActivity
import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.fromWechat
import com.brireno.club.constants.LoginState
import com.brireno.club.latestToastText
import com.brireno.screen.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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

    @Test
    fun aWechatAuthorizationSignsInAndAsksToBindAPhone() {
        val activity = startActivity()
        // errCode 0 marks the authorization as successful, and toBundle writes the response into
        // the bundle that fromWechat passes on.
        val wx = fromWechat(Bundle().also { SendAuth.Resp().apply { code = "wxcode1"; errCode = 0 }.toBundle(it) })
        assertTrue(wx.isFinishing)
        // A toast also ends the wait, so a failed sign-in fails on the asserts below instead of
        // waiting for a screen that never comes.
        awaitUntil { current(activity) is PhoneVerifyFragment || latestToastText() != null }
        assertEquals("wx_wxcode1", LoginState.unionId)
        assertEquals(0, current(activity).arguments?.getInt("phone_verify_type"))

        // A later sign-in screen (after a log out, say) does not send the used code again.
        val logins = TestServer.server.calls.count { it.endsWith("user/login") }
        val later = startActivity()
        // 300 ms of real time plus one awaitUntil pass give any repeated login the chance to reach
        // the server before the recount.
        Thread.sleep(300)
        awaitUntil { true }
        assertEquals(logins, TestServer.server.calls.count { it.endsWith("user/login") })
        assertTrue(current(later) is StartFragment)
    }

    @Test
    fun aPhoneCodeSignInAfterWechatBindsTheWechatAccount() {
        val activity = startActivity()
        fromWechat(Bundle().also { SendAuth.Resp().apply { code = "wxcode2"; errCode = 0 }.toBundle(it) })
        // Waits on the stored union id rather than a screen, since the phone-code screen is then
        // opened by hand.
        awaitUntil { LoginState.unionId == "wx_wxcode2" }
        // The phone-code screen reached from WeChat sign-in passes its verify type on to the code screen.
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .navigate(R.id.phoneCodeFragment, Bundle().apply { putInt("phone_verify_type", 0) })
        awaitUntil { current(activity) is PhoneCodeFragment }
        activity.findViewById<EditText>(R.id.phone_edit).apply { setText("13700000011") }.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        awaitUntil { current(activity) is MobileCodeVerifyFragment }
        activity.findViewById<EditText>(R.id.code).apply { setText(TestServer.server.lastCode("13700000011")) }
            .onEditorAction(EditorInfo.IME_ACTION_NEXT)
        awaitUntil { current(activity) is WelcomeFragment }
        // The new user's wxUnionid on the server must be the WeChat id, which shows the code
        // sign-in carried it.
        assertEquals("wx_wxcode2", TestServer.server.userByMobile("13700000011")!!.wxUnionid)
    }

}
