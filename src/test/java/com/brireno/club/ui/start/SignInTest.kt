/*
 * Robolectric tests walk StartActivity's sign-in screens as a user would. They check what each
 * step leaves on the client and on the TestServer that is started once for the class. Each test
 * builds a fresh activity and clicks or submits through the fragments of the navigation host. It
 * then waits with awaitUntil until current reports the next screen, so no step runs before its
 * screen is shown. Codes are read back from the server with lastCode. Each test signs in its own
 * number, so a user made by one test cannot turn another test's new user into a known one.
 */
package com.brireno.club.ui.start

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.base.BasicDataManager
import com.brireno.club.constants.LoginState
import com.brireno.club.latestToastText
import com.brireno.club.ui.home.HomeActivity
import com.brireno.club.utils.SPUtil
import com.brireno.club.wxapi.WXEntryActivity
import com.brireno.screen.R
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Bundle

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once, before any test of the class builds an activity, so every test reaches
            // the same server.
            TestServer.start()
        }
    }

    private val server get() = TestServer.server
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The shown screen is the last fragment of the nav host's child fragment manager. The !! fails
     * if the layout has no nav_host_fragment, and last() throws while the host holds no fragment.
     */
    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    private fun startActivity(): FragmentActivity = Robolectric.buildActivity(StartActivity::class.java).setup().get()

    /** Sign-in by SMS code up to the screen after the code, as a user does it. */
    private fun signInWithCode(mobile: String): FragmentActivity {
        val activity = startActivity()
        activity.findViewById<View>(R.id.login_phone).performClick()
        awaitUntil { current(activity) is PhoneCodeFragment }
        // The IME_ACTION_NEXT editor action submits the number as the keyboard's next key would.
        activity.findViewById<EditText>(R.id.phone_edit).apply { setText(mobile) }.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        awaitUntil { current(activity) is MobileCodeVerifyFragment }
        activity.findViewById<EditText>(R.id.code).apply { setText(server.lastCode(mobile)) }.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        // Returns right after the code is submitted. Callers wait for what follows: the welcome
        // screen for a new user, or the activity finishing for a named one.
        return activity
    }

    @Test
    fun codeSignInTakesANewUserToWelcomeWithTheResendCountdown() {
        val activity = startActivity()
        activity.findViewById<View>(R.id.login_phone).performClick()
        awaitUntil { current(activity) is PhoneCodeFragment }
        activity.findViewById<EditText>(R.id.phone_edit).apply { setText("13700000001") }.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        awaitUntil { current(activity) is MobileCodeVerifyFragment }
        val tip = activity.findViewById<TextView>(R.id.tip)
        // Waiting for the countdown text, which ends in s), shows the resend timer started. The
        // disabled tip shows that resending is blocked meanwhile.
        awaitUntil { tip.text.contains("s)") }
        assertFalse(tip.isEnabled)
        activity.findViewById<EditText>(R.id.code).apply { setText(server.lastCode("13700000001")) }.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        awaitUntil { current(activity) is WelcomeFragment }
        // The uid comes from the server's record for the number, which must exist by now, and the
        // saved login user has to match it.
        val uid = server.userByMobile("13700000001")!!.uidStr
        assertEquals(uid, BasicDataManager.getLoginUser()!!.uidStr)
        assertTrue(SPUtil.getString("key_access_token", "").isNotEmpty())
    }

    @Test
    fun aWrongCodeIsRefusedAndAKnownUserGoesHome() {
        var activity = startActivity()
        activity.findViewById<View>(R.id.login_phone).performClick()
        awaitUntil { current(activity) is PhoneCodeFragment }
        activity.findViewById<EditText>(R.id.phone_edit).apply { setText("13700000002") }.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        awaitUntil { current(activity) is MobileCodeVerifyFragment }
        // Picks a code sure to differ from the real one: if the server sent 000000 the test types
        // 111111, and for any other code it types 000000.
        val wrong = if (server.lastCode("13700000002") == "000000") "111111" else "000000"
        activity.findViewById<EditText>(R.id.code).apply { setText(wrong) }.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        // The refusal shows only as the error toast, and the code field stays on screen for the
        // retry below.
        awaitUntil { latestToastText() == "验证码错误" }

        // If the server has no user for the number yet, a correct code on the same screen creates
        // one and reaches the welcome screen. Otherwise this step is skipped.
        server.userByMobile("13700000002") ?: run {
            activity.findViewById<EditText>(R.id.code).apply { setText(server.lastCode("13700000002")) }.onEditorAction(EditorInfo.IME_ACTION_NEXT)
            awaitUntil { current(activity) is WelcomeFragment }
        }
        // A name on the server record makes the next code sign-in treat the number as known: the
        // new activity finishes and starts HomeActivity instead of showing the welcome screen.
        server.userByMobile("13700000002")!!.userName = "Ann"
        activity = signInWithCode("13700000002")
        awaitUntil { activity.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun welcomeSetsTheNameAndRefusesAnEmptyOne() {
        val activity = signInWithCode("13700000003")
        awaitUntil { current(activity) is WelcomeFragment }
        // With the name field empty, next is refused with the empty-name toast, which is read
        // straight after the click with no wait.
        activity.findViewById<View>(R.id.action_next).performClick()
        assertEquals("名字不能为空", latestToastText())
        activity.findViewById<EditText>(R.id.name_edit).setText("Bob")
        activity.findViewById<View>(R.id.action_next).performClick()
        awaitUntil { activity.isFinishing }
        assertEquals("Bob", server.userByMobile("13700000003")!!.userName)
        assertEquals("Bob", BasicDataManager.getLoginUser()!!.userName)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theInviterOnTheClipboardIsSentWithSignIn() {
        // Marking the privacy popup as shown lets SplashActivity run past the consent dialog to
        // where it reads the clipboard.
        BasicDataManager.savePrefBoolean(app, "has_show_privacy_popup", true)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip holds the inviter id 777 inside longer text. SplashActivity is expected to pick
        // it out and keep it under key_inviter_uid_str.
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "data:image/png;base64,iVBOR`+inviter:777`+"))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        awaitUntil { SPUtil.getString("key_inviter_uid_str", "") == "777" }
        val activity = signInWithCode("13700000004")
        awaitUntil { current(activity) is WelcomeFragment }
        // Sign-in runs only after the id is stored, so the server's invitedBy for the new user
        // shows the request carried it.
        assertEquals("777", server.userByMobile("13700000004")!!.invitedBy)
    }

    @Test
    fun phoneVerificationSignsInWithTheCarrierToken() {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("13700000005")
        val activity = startActivity()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Goes straight to the verify screen with phone_verify_type 2, skipping the start screen's
        // buttons. Nothing is typed, yet the welcome screen and a login user matching the line
        // number's record are expected.
        host.navController.navigate(R.id.phoneVerifyFragment, Bundle().apply { putInt("phone_verify_type", 2) })
        awaitUntil { current(activity) is WelcomeFragment }
        assertEquals(server.userByMobile("13700000005")!!.uidStr, BasicDataManager.getLoginUser()!!.uidStr)
    }

    @Test
    fun aWeiboResultWithoutDataReachesItsHandlersToast() {
        val activity = startActivity()
        // Hands the activity a cancelled result with no data under request code 32973, straight to
        // onActivityResult.
        shadowOf(activity).callOnActivityResult(32973, Activity.RESULT_CANCELED, null)
        awaitUntil { latestToastText() != null }
        assertEquals(activity.getString(R.string.crash_info), latestToastText())
    }
}
