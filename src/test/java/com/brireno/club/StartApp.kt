/*
 * Starts TestServer once and runs the app from its launcher activity. It drains queued main-thread
 * work in three rounds and follows at most one activity that the launcher started. A showing
 * dialog, if there is one, is treated as the screen to capture.
 */
package com.brireno.club

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The app's start command (README): starts the API server stand-in, points the app at it, launches
 * the app from its launcher entry in Robolectric, as Android would, waits for the splash, then
 * prints the texts on screen and writes a screenshot.
 * It is left out of the test run; `mvn test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            println("API server stand-in at ${TestServer.start().url}")
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Both !! fail the run at once if the package has no launcher entry or the intent names no
        // component.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        var activity: Activity = Robolectric.buildActivity(launcher, launch).setup().get()
        println("Started ${app.javaClass.simpleName}, launcher ${launcher.simpleName}")
        // Each round sleeps so background work gets real time to post its results, then runs
        // everything queued on the main looper.
        repeat(3) {
            Thread.sleep(700)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Only the first activity the launcher started is built; any further hop is not followed.
        shadowOf(activity).nextStartedActivity?.let { next: Intent ->
            val nextClass = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(nextClass, next).setup().get()
        }
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val root = dialog?.window?.decorView ?: activity.window.decorView
        println("Screen: ${activity.javaClass.simpleName}${if (dialog != null) " with a dialog" else ""}")
        texts(activity.window.decorView).forEach { println("  $it") }
        dialog?.let { texts(it.window!!.decorView).forEach { text -> println("  [dialog] $text") } }
        // createBitmap rejects zero sizes, so a root that has not been laid out still gives a 1×1
        // image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    /**
     * Walks the views depth-first and skips views that are not shown along with their children.
     * Blank texts are dropped, and buttons and edit texts count because they are TextViews.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
