/*
 * Checks that the large preview widget shows the newest photo a friend posted, first through its
 * own WorkManager work and then, with that work cancelled, through HomeActivity. The Launcher
 * shadow acts as widget host, placeWidget adds a widget and keeps its id, friendPostsPhoto posts
 * as the friend and signs the viewer back in, and shows reads the bitmap in the widget's views.
 * Photos of different shapes tell which update reached the widget.
 */
package com.brireno.club.ui.shortcut

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.fetchAppConfig
import com.brireno.club.signIn
import com.brireno.club.data.repository.PostRepository
import stub.camera.installCameras
import com.brireno.club.ui.home.HomeActivity
import com.brireno.club.ui.shortcut.widget.LargePreviewWidget
import com.brireno.screen.R
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAppWidgetManager

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidgetTest.Launcher::class])
class WidgetTest {

    /** The launcher as widget host: an update for the provider reaches every placed widget. */
    @Implements(AppWidgetManager::class)
    class Launcher : ShadowAppWidgetManager() {
        /**
         * Forwards a provider-wide update to the id-based update for every widget that provider
         * has placed, so their views change.
         */
        @Implementation
        protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) =
            updateAppWidget(getAppWidgetIds(provider), views)
    }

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
     * The shadow of the application's AppWidgetManager, through which widgets are created and
     * their views read.
     */
    private val launcher get() = Shadow.extract<Launcher>(AppWidgetManager.getInstance(app))
    private var widget = 0

    /** The launcher places the widget, which sends it the update broadcast. */
    private fun placeWidget() {
        // createWidget returns the new widget's id, which shows later reads.
        widget = launcher.createWidget(LargePreviewWidget::class.java, R.layout.large_preview_widget_initial)
    }

    private fun friendPostsPhoto(width: Int, height: Int) {
        // Posts as the friend, then signs the viewer back in, so later screens and updates run as
        // the viewer.
        signIn("13500000002")
        runBlocking {
            val png = java.io.ByteArrayOutputStream().also {
                android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
            }.toByteArray()
            PostRepository.instance.sendPost(MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("photo", "p", png.toRequestBody("image/png".toMediaType()))
                .addFormDataPart("type", "0").build())
        }
        signIn("13500000001")
    }

    /** The widget shows a photo of this shape (scaled), not its initial square logo. */
    private fun shows(width: Int, height: Int) =
        (launcher.getViewFor(widget).findViewById<ImageView>(R.id.image)?.drawable as? BitmapDrawable)?.bitmap
            ?.let { it.width * height == it.height * width } == true

    /**
     * One test, as WorkManager and the app's startup run once a process: Robolectric starts a new
     * app for each test, while their singletons stay with the first.
     */
    @Test
    fun theWidgetShowsTheFriendsLatestPhotoFromItsWorkerAndFromHomeActivity() {
        // A phone's package manager names the app's main process after its package; Robolectric leaves
        // it empty, and WorkManager then takes the app for a secondary process and runs no work.
        app.applicationInfo.processName = app.packageName
        // Android creates the app's providers as its process starts; Robolectric waits for a first use.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        fetchAppConfig()
        // Ann and Bob are friends; Ann is signed in.
        server.friends.add(signIn("13500000001") to signIn("13500000002"))

        friendPostsPhoto(3, 2)
        placeWidget()
        // shows compares shapes by cross-multiplying, so scaling passes: a 3×2 photo drawn at
        // 150×100 gives 150 × 2 == 100 × 3; a missing view or non-bitmap drawable gives false.
        awaitUntil { shows(3, 2) }

        // Without the widget's own update work, the next photo can come only from HomeActivity.
        WorkManager.getInstance(app).cancelAllWork().result.get()
        friendPostsPhoto(2, 3)
        // HomeActivity starts with cameras installed, and its start alone must bring the 2×3 photo
        // to the widget.
        installCameras()
        Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        awaitUntil { shows(2, 3) }
    }
}
