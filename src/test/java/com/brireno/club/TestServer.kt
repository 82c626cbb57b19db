/*
 * Shared test helpers that start one stub API server, drive the Robolectric main looper while
 * background requests finish, and repeat what app screens do: fetch the config, sign in, read
 * toasts and hand back a WeChat reply. TestServer.server starts the server and writes its address
 * into system properties on first access only. signIn and fetchAppConfig then talk to that same
 * server, and every wait goes through awaitUntil.
 */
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
    /**
     * The lazy block runs once per JVM, so every test class shares one server, and the properties
     * are unset until something first reads this value.
     */
    val server: ApiServer by lazy {
        ApiServer(System.getProperty("screen.api.key")).start().also {
            System.setProperty("screen.api.url", it.url)
            // The host address is the server's own address with "web" appended; the API address is
            // the server address unchanged.
            System.setProperty("screen.host.url", it.url + "web")
        }
    }

    /**
     * Only forces the lazy value; later calls return the same running server.
     */
    fun start() = server
}

/** Runs the main looper until [done] holds: requests run on other threads. */
fun awaitUntil(done: () -> Boolean) {
    // The deadline is 10 seconds from the call.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Idling first delivers main-thread callbacks posted by worker threads, so a condition
        // already met returns without sleeping.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // Past the deadline this throws IllegalStateException with "timed out", failing the test.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Fetches the app config (the resource and web addresses) as SplashActivity does at the app's start. */
fun fetchAppConfig() {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    com.brireno.club.base.TalkUApplication.application.requestAppEnvAndTool(app)
    // The config counts as fetched once the stored resource address is non-empty.
    awaitUntil { com.brireno.club.base.BasicDataManager.getCommonAppTool(app).resourceUrl.isNotEmpty() }
}

/** The text of the last toast, a plain one or one with the app's toast layout. */
fun latestToastText(): String? = ShadowToast.getLatestToast()?.let { toast ->
    toast.view?.findViewById<TextView>(R.id.common_toast_content)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
}

/**
 * Signs [mobile] in through the app's repository with the code the server texts, as the sign-in screens do,
 * and stores the token and the user as they do; the user is named [name]. Returns the user's id.
 */
fun signIn(mobile: String, name: String = mobile): String = kotlinx.coroutines.runBlocking {
    val server = TestServer.server
    // The code must be requested first so the server has one recorded for this mobile; lastCode's
    // !! throws if none was recorded.
    com.brireno.club.data.repository.UserRepository.instance.sendMobileCode(mobile)
    val login = com.brireno.club.data.repository.UserRepository.instance.login(okhttp3.MultipartBody.Builder()
        .setType(okhttp3.MultipartBody.FORM).addFormDataPart("mobile", mobile)
        .addFormDataPart("code", server.lastCode(mobile)!!).build())
    // The name goes both on the server's record and on the app's saved user, so either side reads
    // the same name; the !! throws if the server has no user with this id.
    server.users[login.data.user.uidStr]!!.userName = name
    // The token is stored under key_access_token, the key HomeFriendTest reads back to switch
    // users.
    com.brireno.club.utils.SPUtil.putString("key_access_token", login.data.accessToken)
    com.brireno.club.base.BasicDataManager.saveLoginUser(login.data.user.apply { userName = name })
    login.data.user.uidStr
}

/** WeChat hands [bundle] back through its own SDK channel to WXEntryActivity, as the WeChat app does. */
fun fromWechat(bundle: android.os.Bundle): android.app.Activity {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    com.tencent.mm.opensdk.channel.MMessageActV2.send(app, com.tencent.mm.opensdk.channel.MMessageActV2.Args().apply {
        targetPkgName = app.packageName
        targetClassName = app.packageName + ".wxapi.WXEntryActivity"
        this.bundle = bundle
        // The same token string goes into the Args here and into the wx_token_key extra below.
        token = "com.tencent.mm.openapi.token"
    })
    // nextStartedActivity consumes the intent that send started, so it is not seen again by later
    // checks.
    val intent = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
    // setup takes the activity through create, start and resume before it is returned.
    return org.robolectric.Robolectric.buildActivity(com.brireno.club.wxapi.WXEntryActivity::class.java, intent).setup().get()
}
