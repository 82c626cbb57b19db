package com.brireno.club.ui.common

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.constants.AppConfig
import com.brireno.club.ui.main.MainActivity
import com.brireno.club.ui.setting.SettingActivity
import com.brireno.club.ui.share.ScreenShareActivity
import com.brireno.club.webbridge.WebBridge
import com.brireno.screen.R
import com.didi.drouter.api.DRouter
import com.google.android.material.bottomnavigation.BottomNavigationView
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

@RunWith(RobolectricTestRunner::class)
class WebScreenTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started before any test so AppConfig.hostUrl points at the stub server.
            TestServer.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens screen://browser through the app's route table, as its links do. */
    private fun openBrowser(url: String, title: String): FragmentActivity {
        // The route starts from the application context, so the intent is read from the app's
        // shadow.
        DRouter.build("screen://browser").putExtra("web_url", url).putExtra("web_title", title).start(app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, started.component?.className)
        // Built with the routed intent, so web_url and web_title reach the activity.
        return Robolectric.buildActivity(CommonWebActivity::class.java, started).setup().get()
    }

    /**
     * The WebView is the first child of the container's first child; a change to the layout makes
     * these casts throw ClassCastException.
     */
    private fun webViewOf(activity: FragmentActivity): WebView =
        (activity.findViewById<android.view.ViewGroup>(R.id.container).getChildAt(0) as android.view.ViewGroup).getChildAt(0) as WebView

    private fun bridgeOf(webView: WebView) = shadowOf(webView).getJavascriptInterface("proclubCommon") as WebBridge

    @Test
    fun theWebScreenLoadsThePageWithTheBridgeAndTitle() {
        val activity = openBrowser(AppConfig.hostUrl + "/m/app/home/index", "Club")
        val webView = webViewOf(activity)
        // The URL is loaded exactly as passed, with nothing added.
        assertEquals(AppConfig.hostUrl + "/m/app/home/index", shadowOf(webView).lastLoadedUrl)
        assertTrue(shadowOf(webView).getJavascriptInterface("proclubCommon") is WebBridge)
        // A page's scripts with the bridge reach no other file or origin, and load no plain-http content.
        assertFalse(webView.settings.allowFileAccessFromFileURLs || webView.settings.allowUniversalAccessFromFileURLs)
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
        assertEquals("Club", activity.findViewById<TextView>(R.id.title).text)
        activity.findViewById<View>(R.id.left_action).performClick()
        // The back button finishes the screen, which the test waits for.
        awaitUntil { activity.isFinishing }
    }

    @Test
    fun thePagesBridgeCallsAnswerAndOpenScreens() {
        val activity = openBrowser(AppConfig.hostUrl + "/m/app/doc/agreement", "Doc")
        val webView = webViewOf(activity)
        val bridge = bridgeOf(webView)

        // Calls take a JSON argument whose cbname names the page function; the answer is evaluated
        // as javascript:name('value').
        bridge.getVersion("{\"cbname\":\"onVersion\"}")
        awaitUntil { shadowOf(webView).lastEvaluatedJavascript == "javascript:onVersion('1.0.0')" }
        // The argument here is the object wrapped in an extra pair of quotes, and the callback
        // still receives a JSON object beginning with top.
        bridge.getSafeArea("\"{\"cbname\":\"onArea\"}\"")
        awaitUntil { shadowOf(webView).lastEvaluatedJavascript.startsWith("javascript:onArea('{\"top\"") }

        // An SMS request starts a SENDTO intent to smsto: plus the mobile, carrying inviteSms as
        // sms_body.
        bridge.onRequestSendSms("{\"mobile\":\"13400000001\",\"inviteSms\":\"join us\"}")
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:13400000001", sms.dataString)
        assertEquals("join us", sms.getStringExtra("sms_body"))

        // An http(s) address opens another browser screen from this activity, carrying the URL as
        // web_url.
        bridge.onRouteTo("{\"url\":\"https://example.org/a\"}")
        assertEquals("https://example.org/a", shadowOf(activity).nextStartedActivity.getStringExtra("web_url"))
        bridge.onRouteTo("{\"url\":\"screen://setting\"}")
        assertEquals(SettingActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        bridge.shareThankCard("{\"thankCardModelStr\":{}}")
        val share = shadowOf(app).nextStartedActivity
        assertEquals(ScreenShareActivity::class.java.name, share.component?.className)
        // A thank-card share opens ScreenShareActivity with share type 2.
        assertEquals(2, share.getIntExtra("screen_share_type", 0))

        // With the main screen under it, close goes back to it.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        bridge.onRequestClose()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theHomePageHidesTheTabBarAndReadsItsState() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.first { it is com.brireno.club.ui.common.fragment.CommonWebFragment }
        // On the home page the WebView is the first child of the fragment's root view.
        val webView = ((home.requireView() as android.view.ViewGroup).getChildAt(0)) as WebView
        val bridge = bridgeOf(webView)
        // flag 1 hides the bottom tab bar.
        bridge.setTabbarIsHidden("{\"flag\":1}")
        awaitUntil { main.findViewById<BottomNavigationView>(R.id.main_navigation).visibility == View.GONE }
        bridge.tabbarIsHidden("{\"cbname\":\"onTab\"}")
        // Reading the state back answers '1' while the bar is hidden.
        awaitUntil { shadowOf(webView).lastEvaluatedJavascript == "javascript:onTab('1')" }
    }
}
