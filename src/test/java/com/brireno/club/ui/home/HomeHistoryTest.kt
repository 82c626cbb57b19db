/*
 * Drives the home screen's history page against the shared test server, on a tall phone-sized
 * screen. Each test signs users in and posts PNG photos through PostRepository with post. It then
 * opens HomeActivity on its history destination with history and waits on the list adapter, the
 * server's post list or started intents. The cases are paging with the grid toggle, deleting one's
 * own photo from the action sheet, and sharing the photo the pager shows, also when shared storage
 * is unavailable.
 */
package com.brireno.club.ui.home

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.fetchAppConfig
import com.brireno.club.signIn
import com.brireno.club.data.repository.PostRepository
import com.brireno.club.latestToastText
import com.brireno.club.ui.common.fragment.CommonActionFragment
import com.brireno.club.ui.home.adapter.HistoryListAdapter
import com.brireno.club.ui.home.fragment.HomeHistoryFragment
import com.brireno.screen.R
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.camera.CameraDevice
import stub.camera.installCameras

/** On a phone-sized screen, taller than it is wide. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeHistoryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    /**
     * These are getters rather than stored values, so each use reads the server and the
     * application current at that moment; Robolectric gives each test a new application.
     */
    private val server get() = TestServer.server
    private val app get() = RuntimeEnvironment.getApplication()

    /** Posts photos the way the capture screen sends them. */
    private fun post(count: Int) = runBlocking {
        // The sends run one after another inside runBlocking, so every post has reached the server
        // before post returns.
        repeat(count) {
            // Each photo is one pixel wider than the last, so a shared copy tells which it was.
            val png = java.io.ByteArrayOutputStream().also { out ->
                android.graphics.Bitmap.createBitmap(8 + it, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out)
            }.toByteArray()
            PostRepository.instance.sendPost(MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("photo", "p$it", png.toRequestBody("image/png".toMediaType()))
                .addFormDataPart("type", "0").build())
            // Spaces the sends at least 2 ms apart, so no two go out in the same millisecond.
            Thread.sleep(2)
        }
    }

    /**
     * Installs the cameras, starts HomeActivity with the navigate_home_dest extra, and returns
     * only once the navigation host shows HomeHistoryFragment.
     */
    private fun history(): FragmentActivity {
        installCameras()
        val activity = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(app, HomeActivity::class.java).putExtra("navigate_home_dest", 2)).setup().get()
        awaitUntil { current(activity) is HomeHistoryFragment }
        return activity
    }

    /**
     * The last fragment in the nav host's child manager is the destination on screen; the !! fails
     * the test if the layout has no nav_host_fragment.
     */
    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    @Test
    fun historyPagesLoadsMoreShowsTheTimeAndSwitchesToAGrid() {
        // The friend posts all 11 photos before the second user signs in, so every photo in that
        // user's history comes from the friend.
        val friend = signIn("13200000001", "Eve")
        post(11)
        val me = signIn("13200000002", "Fay")
        server.friends.add(friend to me)

        val activity = history()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // The adapter may not be set yet, so a missing one counts as 0 until at least 10 of the 11
        // posts are listed.
        awaitUntil { (list.adapter?.itemCount ?: 0) >= 10 }
        assertTrue(activity.findViewById<TextView>(R.id.timestamp).text.isNotEmpty())
        // Scrolling to the last loaded item loads more: if the first page stopped at 10, the
        // eleventh post arrives and the adapter reaches 11.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        awaitUntil { server.posts.size == 11 && (list.adapter as HistoryListAdapter).data.size == 11 }

        // The collection button turns the list into a three-column grid, and tapping a cell
        // returns it to one column.
        activity.findViewById<View>(R.id.collection).performClick()
        awaitUntil { (list.layoutManager as GridLayoutManager).spanCount == 3 }
        list.getChildAt(0).performClick()
        awaitUntil { (list.layoutManager as GridLayoutManager).spanCount == 1 }
    }

    @Test
    fun myPhotoIsDeletedFromTheActionSheet() {
        val me = signIn("13200000003", "Gus")
        post(1)
        val activity = history()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        awaitUntil { (list.adapter as HistoryListAdapter).data.size == 1 && list.childCount >= 1 }
        // The more button adds the action sheet to the history fragment's child manager under the
        // tag common_action; its view exists only after that transaction runs, hence the wait.
        activity.findViewById<View>(R.id.more).performClick()
        val fragment = current(activity).childFragmentManager
        awaitUntil { fragment.findFragmentByTag("common_action")?.view != null }
        val sheet = fragment.findFragmentByTag("common_action") as CommonActionFragment
        sheet.requireView().findViewById<View>(R.id.report).performClick()
        awaitUntil { latestToastText() == activity.getString(R.string.action_success_tip) }
        // With a single own post, a successful delete must leave the adapter empty and the server
        // without any post from this user.
        assertEquals(0, (list.adapter as HistoryListAdapter).data.size)
        assertTrue(server.posts.none { it.uid == me })
    }

    @Test
    fun shareSendsThePhotoOnScreenInThePager() {
        signIn("13200000004", "Hal")
        post(7)
        fetchAppConfig()
        // Registers CameraDevice.MediaStoreProvider under MediaStore.AUTHORITY, so content
        // resolver calls for MediaStore reach it and its mounted flag.
        Robolectric.setupContentProvider(CameraDevice.MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val activity = history()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        awaitUntil { (list.adapter as HistoryListAdapter).data.size == 7 && list.childCount >= 1 }

        // A swipe's scroll, then the pager snaps the photo into place.
        list.smoothScrollToPosition(5)
        // Advances the main looper by 3 seconds so the smooth scroll and the pager's snap finish
        // before share is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        activity.findViewById<View>(R.id.share).performClick()
        // nextStartedActivity removes each intent it returns, so the loop keeps the first chooser
        // it finds and passes over any other started activity.
        var chooser: Intent? = null
        awaitUntil {
            chooser = chooser ?: shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Widths run from 8 to 14 pixels across the seven posts, so the server file of item 5 and
        // the shared copy having equal widths shows that the photo on screen was the one shared.
        val onScreen = (list.adapter as HistoryListAdapter).data[5].picture
        val expected = BitmapFactory.decodeStream(URL(server.url + "files/" + onScreen).openStream())
        assertEquals(expected.width, BitmapFactory.decodeStream(app.contentResolver.openInputStream(shared)).width)

        // With the phone's shared storage unavailable, nothing is shared and the screen stays.
        CameraDevice.MediaStoreProvider.mounted = false
        try {
            activity.findViewById<View>(R.id.share).performClick()
            // An absence cannot be awaited, so the looper is idled 40 times with 25 ms sleeps,
            // about one second, to let any share attempt finish first.
            repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
            assertNull(shadowOf(app).nextStartedActivity)
        } finally {
            // The flag is static, so it is restored even when an assertion fails; later tests
            // would otherwise find storage unmounted.
            CameraDevice.MediaStoreProvider.mounted = true
        }
    }
}
