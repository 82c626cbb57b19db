package com.brireno.club.ui.home

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.signIn
import com.brireno.club.installCameras
import com.brireno.club.ui.home.fragment.HomeFriendFragment
import com.brireno.club.ui.widget.TipDialog
import com.brireno.screen.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeCaptureTest {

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
     * The capture screen, with the camera and storage granted as the user would on first use.
     * A capture itself is not run: Robolectric's camera opens, but its capture session gets no
     * preview surface, so CameraX never completes takePicture.
     */
    private fun capture(): FragmentActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        installCameras()
        return Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
    }

    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    @Test
    fun withNoFriendsTheShutterOffersTheFriendsPage() {
        signIn("13700000001")
        val activity = capture()
        activity.findViewById<View>(R.id.capture).performClick()
        awaitUntil { ShadowDialog.getLatestDialog() is TipDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tip_positive).performClick()
        awaitUntil { current(activity) is HomeFriendFragment }
    }
}
