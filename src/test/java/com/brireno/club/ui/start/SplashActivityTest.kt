/*
 * Robolectric tests cover SplashActivity against the class's TestServer: the config fetch, the
 * consent dialog's refusal, links and agreement, the guide, routing by saved session, and an
 * opened link. Preferences such as has_show_privacy_popup, key_guide_status and the saved login
 * user decide which of these steps a launch reaches, so tests set them before launching. Steps
 * that wait on the splash timer are reached through waitForTimer.
 */
package com.brireno.club.ui.start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.base.BasicDataManager
import com.brireno.club.constants.AppConfig
import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.ui.common.CommonWebActivity
import com.brireno.club.ui.home.HomeActivity
import com.brireno.club.utils.SPUtil
import com.brireno.screen.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private fun launch(intent: Intent? = null) =
        (intent?.let { Robolectric.buildActivity(SplashActivity::class.java, it) }
            ?: Robolectric.buildActivity(SplashActivity::class.java)).setup().get()

    /** The splash timer fires one second after consent; let it and the main looper run. */
    private fun waitForTimer() {
        // 1.3 s of real time covers the one-second timer with 0.3 s to spare. idle then runs
        // whatever is queued on the main looper.
        Thread.sleep(1300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun launchFetchesAndStoresTheAppConfig() {
        val activity = launch()
        awaitUntil { BasicDataManager.getCommonAppTool(activity).resourceUrl.isNotEmpty() }
        // The stored resource URL must be the test server's base URL plus files, so it came from
        // the fetched config.
        assertEquals(TestServer.server.url + "files", BasicDataManager.getCommonAppTool(activity).resourceUrl)
    }

    @Test
    fun rejectingConsentCloses() {
        val activity = launch()
        // Refusing consent must finish the splash within the click itself, with no wait.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tip_negative).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun consentLinksOpenAgreementAndPrivacy() {
        val activity = launch()
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tip_content).text as Spanned
        val links = content.getSpans(0, content.length, ClickableSpan::class.java)
        // The spans are expected in text order: the first covers the agreement title, the second
        // the privacy title.
        assertEquals("《用户协议》", content.subSequence(content.getSpanStart(links[0]), content.getSpanEnd(links[0])).toString())
        assertEquals("《隐私政策》", content.subSequence(content.getSpanStart(links[1]), content.getSpanEnd(links[1])).toString())
        val urls = links.map {
            // onClick needs a view, so a throwaway TextView is passed. Each click must start
            // CommonWebActivity, and its web_url is collected for the check below.
            it.onClick(TextView(activity))
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(CommonWebActivity::class.java.name, started.component?.className)
            started.getStringExtra("web_url")
        }
        assertEquals(listOf(AppConfig.agreementUrl, AppConfig.privacyUrl), urls)
    }

    @Test
    fun agreeingShowsTheGuideWhoseSkipOpensSignIn() {
        SPUtil.putBoolean("key_guide_status", false)
        val activity = launch()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tip_positive).performClick()
        assertTrue(BasicDataManager.getPrefBoolean(activity, "has_show_privacy_popup", false))
        waitForTimer()
        val skip = activity.findViewById<TextView>(R.id.skip)
        assertTrue(skip.isShown)
        skip.performClick()
        // Runs the skip click's queued work before the guide flag and the started intent are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SPUtil.getBoolean("key_guide_status", false))
        assertEquals(StartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun laterLaunchRoutesBySession() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        BasicDataManager.savePrefBoolean(app, "has_show_privacy_popup", true)
        SPUtil.putBoolean("key_guide_status", true)
        // Consent and the guide are both done and no user is saved, so the timer must send this
        // launch to StartActivity.
        var activity = launch()
        waitForTimer()
        assertEquals(StartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // With a saved user and invite_status 1 set, the next launch must route to HomeActivity
        // instead.
        BasicDataManager.saveLoginUser(UserBean(uidStr = "u1", userName = "Ann"))
        SPUtil.putInt("invite_status", 1)
        activity = launch()
        waitForTimer()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun screenLinkOpensItsScreenAndTheSplashTimerEndsWithIt() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        BasicDataManager.savePrefBoolean(app, "has_show_privacy_popup", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("screen://browser"))).setup()
        val activity = splash.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The link's activity may be started from the application or from the splash, so the
        // intent is taken from whichever recorded it.
        val started = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, started.component?.className)
        assertTrue(activity.isFinishing)

        // The finished splash goes away as on a phone; its timer's second then passes without an error.
        val errors = ArrayList<Throwable>()
        // Collects errors RxJava could not deliver, so one raised when the timer fires after the
        // activity is destroyed ends up in the list.
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        splash.pause().stop().destroy()
        waitForTimer()
        // Reset comes before the assertion, so RxJava's global handler is restored for later tests
        // even when the assertion fails.
        RxJavaPlugins.reset()
        assertEquals(emptyList<Throwable>(), errors)
    }
}
