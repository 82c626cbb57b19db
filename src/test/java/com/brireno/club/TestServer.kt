package com.brireno.club

import android.os.Looper
import android.widget.TextView
import com.brireno.screen.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.ApiServer

/**
 * The API server stand-in for the tests, started once and set as the app's server (the
 * screen.api.url and screen.host.url settings) before the app starts.
 */
object TestServer {
    val server: ApiServer by lazy {
        ApiServer(System.getProperty("screen.api.key")).start().also {
            System.setProperty("screen.api.url", it.url)
            System.setProperty("screen.host.url", it.url + "web")
        }
    }

    fun start() = server
}

/** Runs the main looper until [done] holds: requests run on other threads. */
fun awaitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The text of the last toast, a plain one or one with the app's toast layout. */
fun latestToastText(): String? = ShadowToast.getLatestToast()?.let { toast ->
    toast.view?.findViewById<TextView>(R.id.common_toast_content)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
}
