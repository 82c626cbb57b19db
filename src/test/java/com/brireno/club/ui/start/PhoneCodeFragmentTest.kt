/*
 * Checks that the phone-code sign-in page reports a number the server refuses and stays where it
 * is. askCode opens StartActivity, moves to PhoneCodeFragment and submits the number; the test
 * then waits for a toast and reads the server's record of issued codes.
 */
package com.brireno.club.ui.start

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.latestToastText
import com.brireno.screen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneCodeFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private fun currentFragment(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    /** From sign-in's first screen, types the number and asks for a code. */
    private fun askCode(mobile: String): FragmentActivity {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.login_phone).performClick()
        awaitUntil { currentFragment(activity) is PhoneCodeFragment }
        val edit = activity.findViewById<EditText>(R.id.phone_edit)
        edit.setText(mobile)
        // The Next editor action submits the number, so no button is pressed.
        edit.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        return activity
    }

    @Test
    fun aRefusedNumberShowsTheServersMessage() {
        val activity = askCode("12345")
        awaitUntil { latestToastText() != null }
        // The toast carries the server's refusal text, no code is issued for the number, and the
        // page does not move on.
        assertEquals("手机号格式不正确", latestToastText())
        assertNull(TestServer.server.lastCode("12345"))
        assert(currentFragment(activity) is PhoneCodeFragment)
    }
}
