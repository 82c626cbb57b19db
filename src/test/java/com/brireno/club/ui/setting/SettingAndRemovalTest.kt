package com.brireno.club.ui.setting

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.base.BasicDataManager
import com.brireno.club.constants.AppConfig
import com.brireno.club.database.AppDatabase
import com.brireno.club.latestToastText
import com.brireno.club.signIn
import com.brireno.club.ui.common.CommonWebActivity
import com.brireno.club.ui.setting.fragment.ConfirmRemovalFragment
import com.brireno.club.ui.setting.fragment.SettingHelpFragment
import com.brireno.club.ui.start.SplashActivity
import com.brireno.club.ui.start.StartActivity
import com.brireno.club.utils.SPUtil
import com.brireno.screen.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingAndRemovalTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val server get() = TestServer.server
    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens a screen:// link as the launcher's link handling does, and the screen it starts. */
    private fun openLink(link: String): FragmentActivity {
        // Marks the privacy pop-up as already shown before the splash receives the link.
        BasicDataManager.savePrefBoolean(app, "has_show_privacy_popup", true)
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        val started = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(started.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(screen, started).setup().get()
    }

    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    @Test
    fun settingsOpenHelpAndPagesAndLogOut() {
        signIn("13600000001")
        // A stored conversation gives logout something to clear, so an empty table afterwards
        // shows local data was wiped.
        AppDatabase.getDatabase(app).openHelper.writableDatabase.execSQL(
            "INSERT INTO chat_conversation (content, contentType, updateTime, unreadCount) VALUES (?, 1, 0, 0)", arrayOf("hi"))
        val settings = openLink("screen://setting")

        settings.findViewById<View>(R.id.setting_agreement).performClick()
        assertEquals(AppConfig.agreementUrl, shadowOf(app).nextStartedActivity.getStringExtra("web_url"))
        settings.findViewById<View>(R.id.setting_privacy).performClick()
        val privacy = shadowOf(app).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, privacy.component?.className)
        assertEquals(AppConfig.privacyUrl, privacy.getStringExtra("web_url"))
        settings.findViewById<View>(R.id.setting_help).performClick()
        // Help opens as a destination inside the settings screen, and the title bar's left action
        // leaves it again.
        awaitUntil { current(settings) is SettingHelpFragment }
        settings.findViewById<View>(R.id.left_action_container).performClick()
        awaitUntil { current(settings) !is SettingHelpFragment }

        settings.findViewById<View>(R.id.setting_logout).performClick()
        // getAll runs under runBlocking inside the poll, because the wait condition must return a
        // plain boolean.
        awaitUntil { runBlocking { AppDatabase.getDatabase(app).chatConversationDao().getAll().isEmpty() } }
        assertEquals("", SPUtil.getString("key_access_token", ""))
        assertNull(BasicDataManager.getLoginUser())
        assertEquals(StartActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun removalChecksTheCodeCancelsTheAccountAndRestarts() {
        signIn("13600000002")
        val token = SPUtil.getString("key_access_token", "")
        val removal = openLink("screen://removal")
        removal.findViewById<View>(R.id.apply_removal_action).performClick()
        // The confirm page must be showing and the server must have issued a code for this number
        // before the field is used.
        awaitUntil { current(removal) is ConfirmRemovalFragment && server.lastCode("13600000002") != null }
        val confirm = removal.findViewById<TextView>(R.id.confirm_action)
        val code = removal.findViewById<EditText>(R.id.code_edit)
        // While the countdown shows on the code button, the button stays disabled.
        awaitUntil { removal.findViewById<TextView>(R.id.code_action).text.contains("秒") }
        assertFalse(removal.findViewById<View>(R.id.code_action).isEnabled)

        // Five digits keep confirm disabled; the six-digit code below enables it.
        code.setText("12345")
        // The pause lets the app react to the edit before the button state is polled.
        Thread.sleep(300)
        awaitUntil { !confirm.isEnabled }
        // Chooses a six-digit code that cannot equal the issued one: if the server sent 000000,
        // 111111 is typed instead.
        val wrong = if (server.lastCode("13600000002") == "000000") "111111" else "000000"
        code.setText(wrong)
        awaitUntil { confirm.isEnabled }
        confirm.performClick()
        awaitUntil { latestToastText() == "验证码错误" }
        // A wrong code leaves the account on the server.
        assertTrue(server.userByMobile("13600000002") != null)

        // With the issued code, the server deletes the user and drops the session holding the
        // token read earlier.
        code.setText(server.lastCode("13600000002"))
        Thread.sleep(300)
        confirm.performClick()
        awaitUntil { removal.findViewById<View>(R.id.result_tip).isShown }
        assertNull(server.userByMobile("13600000002"))
        assertFalse(server.sessions.containsKey(token))
        awaitUntil { removal.isFinishing }
        assertEquals(StartActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
