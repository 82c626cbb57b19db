/*
 * Tests HomeActivity's capture screen with the phone's camera, display and media store played by
 * stub.camera shadows and a provider. capture() sets these up and builds the activity. takeAndSend
 * presses the shutter, waits for the send controls, presses a send button, then waits for both the
 * server's new post and the success toast. Users are signed in on the shared server first, so the
 * screen runs as the last user signed in.
 */
package com.brireno.club.ui.home

import android.Manifest
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.camera.view.PreviewView
import androidx.fragment.app.FragmentActivity
import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.latestToastText
import com.brireno.club.signIn
import com.brireno.club.ui.home.fragment.HomeFriendFragment
import com.brireno.club.ui.widget.TipDialog
import com.brireno.screen.R
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.camera.CameraDevice
import stub.camera.installCameras

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CameraDevice.Display::class, CameraDevice.Session::class, CameraDevice.JpegImage::class])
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
     * The capture screen, with the camera granted as the user would on first use; the legacy storage
     * permission is never granted on this Android version. The camera, the display and the media
     * store are the phone's, played by [CameraDevice].
     */
    private fun capture(): FragmentActivity {
        // The stub media store is registered under the real authority, so saved photos land in it.
        Robolectric.setupContentProvider(CameraDevice.MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // Only the camera is granted; the storage permission stays denied.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        installCameras()
        return Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
    }

    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as not shown.
     */
    private fun shown(activity: FragmentActivity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /** Takes a photo with the shutter and taps [send] in the send mode it leads to; the post is the server's last. */
    private fun takeAndSend(activity: FragmentActivity, send: Int): stub.server.ApiServer.Post {
        // Counts are taken before the shutter so the waits below look for exactly one new post and
        // at least one new toast.
        val posts = server.posts.size
        val toasts = ShadowToast.shownToastCount()
        activity.findViewById<View>(R.id.capture).performClick()
        awaitUntil { shown(activity, R.id.send_group) }
        // After a shot the still image replaces the live preview.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.image_view).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.preview).visibility)
        activity.findViewById<View>(send).performClick()
        awaitUntil { server.posts.size == posts + 1 }
        // The screen returns to its action controls only after the send finishes.
        awaitUntil { ShadowToast.shownToastCount() > toasts && shown(activity, R.id.action_group) }
        assertEquals(app.getString(R.string.home_capture_send_success_tip), latestToastText())
        return server.posts.last()
    }

    @Test
    fun withNoFriendsTheShutterOffersTheFriendsPage() {
        signIn("13700000001")
        val activity = capture()
        // With no friends the shutter shows a tip instead of taking a photo.
        activity.findViewById<View>(R.id.capture).performClick()
        awaitUntil { ShadowDialog.getLatestDialog() is TipDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tip_positive).performClick()
        awaitUntil { current(activity) is HomeFriendFragment }
    }

    @Test
    fun aPhotoIsTakenAndSentToAllFriendsThenPrivately() {
        val friend = signIn("13700000002", "Ann")
        val me = signIn("13700000003", "Bob")
        // The friendship is added on the server directly, so Bob has one friend when the screen
        // opens.
        server.friends.add(friend to me)
        val activity = capture()
        val preview = activity.findViewById<PreviewView>(R.id.preview)
        // The shutter is pressed only once the indicators show and the preview is streaming.
        awaitUntil { shown(activity, R.id.indicator_group) && preview.previewStreamState.value == PreviewView.StreamState.STREAMING }

        // Pressing the shutter again in send mode sends to all friends, which the server records
        // as type 0.
        val toAll = takeAndSend(activity, R.id.capture)
        assertEquals(me to 0, toAll.uid to toAll.type)
        val photo = URL(server.url + "files/" + toAll.picture).readBytes()
        // The first two bytes, masked to 0 to 255, are the JPEG start-of-image marker, so the
        // upload is a real JPEG.
        assertEquals(listOf(0xFF, 0xD8), photo.take(2).map { it.toInt() and 0xFF })

        // The right button sends privately, recorded as type 1.
        val private = takeAndSend(activity, R.id.right)
        assertEquals(me to 1, private.uid to private.type)

        activity.findViewById<View>(R.id.capture).performClick()
        awaitUntil { shown(activity, R.id.send_group) }
        // The left button discards the shot and returns to the live preview.
        activity.findViewById<View>(R.id.left).performClick()
        awaitUntil { shown(activity, R.id.action_group) && shown(activity, R.id.preview) }
        // Still two posts, so the discarded shot was never uploaded.
        assertEquals(2, server.posts.count { it.uid == me })
    }
}
