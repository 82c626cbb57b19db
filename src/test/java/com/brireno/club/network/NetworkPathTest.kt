/*
 * Checks the app's network path, end to end against the stub server and through its two
 * interceptors in isolation. The first two tests sign in and call a repository or a view model,
 * then check that the reply arrives decrypted, or that a lost or blocked session sends the app
 * back to StartActivity. The other tests drive HeaderInterceptor and DecryptInterceptor through a
 * hand-built Chain. Its proceed answers with a canned 200 response and keeps the request it was
 * given, so a test can read what the interceptor sent on or what it returned.
 */
package com.brireno.club.network

import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.signIn
import com.brireno.club.data.repository.UserRepository
import com.brireno.club.network.interceptors.DecryptInterceptor
import com.brireno.club.network.interceptors.HeaderInterceptor
import com.brireno.club.ui.main.viewmodel.MainViewModel
import com.brireno.club.ui.start.StartActivity
import com.brireno.club.utils.SPUtil
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class NetworkPathTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The server is started before any test so its address properties are set before app
            // code reads them.
            TestServer.start()
        }
    }

    private val server get() = TestServer.server

    /** Signs in through the app's repository as the sign-in screens do, keeping the token. */
    @Test
    fun requestsCarryTheTokenAndRepliesAreDecrypted() {
        val uid = signIn("13900000001")
        // getUserInfo goes through the real interceptors to the server, so a filled data object
        // here means the encrypted reply was decoded.
        val reply = runBlocking { UserRepository.instance.getUserInfo() }
        assertEquals(0, reply.result)
        assertEquals(uid, reply.data.uidStr)
        assertEquals("13900000001", reply.data.mobile)
    }

    @Test
    fun anInvalidOrBlockedSessionRestartsAtSignIn() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13900000002")
        // Clearing the server's sessions leaves the stored token unknown to it while the app still
        // holds it.
        server.sessions.clear()
        MainViewModel().getUserInfo()
        // The restart comes from an asynchronous request, so the test waits for any started
        // activity before taking it.
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(StartActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // A fresh user gives a valid session, so only the blocked flag can cause the second
        // restart; the first restart intent was already consumed, so the peek sees only the new
        // one.
        val uid = signIn("13900000003")
        server.users[uid]!!.blocked = true
        MainViewModel().getUserInfo()
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(StartActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /** A chain that keeps the request it is given and answers with [reply]. */
    private class Chain(private val request: Request, private val reply: (Request) -> Response) : Interceptor.Chain {
        /**
         * Stays null when the interceptor never calls proceed or when reply throws, because it is
         * set only after reply returns.
         */
        var proceeded: Request? = null
        override fun request() = request
        override fun proceed(request: Request): Response = reply(request).also { proceeded = request }
        override fun connection() = null
        /**
         * call has no meaning without a real client and is never used by these tests.
         */
        override fun call() = throw UnsupportedOperationException()
        override fun connectTimeoutMillis() = 0
        /**
         * The timeout setters ignore their arguments and return this same chain.
         */
        override fun withConnectTimeout(timeout: Int, unit: java.util.concurrent.TimeUnit) = this
        override fun readTimeoutMillis() = 0
        override fun withReadTimeout(timeout: Int, unit: java.util.concurrent.TimeUnit) = this
        override fun writeTimeoutMillis() = 0
        override fun withWriteTimeout(timeout: Int, unit: java.util.concurrent.TimeUnit) = this
    }

    /**
     * Builds a 200 HTTP/1.1 response for the request, defaulting to an empty JSON object with a
     * JSON media type.
     */
    private fun ok(request: Request, body: String = "{}", type: String = "application/json") = Response.Builder()
        .request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
        .body(body.toByteArray().toResponseBody(type.toMediaType())).build()

    /**
     * Runs HeaderInterceptor and returns the rewritten request it passed down, not the response;
     * the !! fails if it never proceeded.
     */
    private fun sent(request: Request): Request = Chain(request) { ok(it) }.also { HeaderInterceptor().intercept(it) }.proceeded!!

    /**
     * Turns a form body into a name-to-value map; with a repeated name, associate keeps the last
     * value.
     */
    private fun FormBody.fields() = (0 until size).associate { name(it) to value(it) }

    @Test
    fun headerRulesAddTheCommonFieldsAndTheTokenUnlessNoAuth() {
        // The token is stored under the same key signIn uses, so the interceptor picks it up.
        SPUtil.putString("key_access_token", "t-1")
        val url = server.url + "user/get"
        val form = sent(Request.Builder().url(url).post(FormBody.Builder().add("uidStr", "7").add("empty", "").build()).build())
        val fields = (form.body as FormBody).fields()
        assertEquals("7", fields["uidStr"])
        // A field whose value is empty is dropped from the form, not sent blank.
        assertFalse(fields.containsKey("empty"))
        assertEquals("android", fields["platform"])
        assertEquals("1.0.0", fields["appVersion"])
        assertEquals("official", fields["channel"])
        assertEquals("t-1", fields["accessToken"])
        assertEquals("android", form.header("App-OS"))

        // The NO_AUTH_HEADER marker suppresses the token field and is itself stripped before
        // sending.
        val noAuth = sent(Request.Builder().url(url).header("NO_AUTH_HEADER", "TAG_WITHOUT_AUTH").post(FormBody.Builder().build()).build())
        assertNull((noAuth.body as FormBody).fields()["accessToken"])
        assertNull(noAuth.header("NO_AUTH_HEADER"))

        // On a GET the rules act on the query: the empty "a" goes, "b" stays, and the token is
        // added as a parameter.
        val get = sent(Request.Builder().url("$url?a=&b=2").build())
        assertNull(get.url.queryParameter("a"))
        assertEquals("2", get.url.queryParameter("b"))
        assertEquals("t-1", get.url.queryParameter("accessToken"))

        // A multipart body keeps its parts and gets the token as an extra form part.
        val multipart = sent(Request.Builder().url(url).post(MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("photo", "p", "x".toRequestBody()).build()).build()).body as MultipartBody
        val names = multipart.parts.map { it.headers!!["Content-Disposition"]!! }
        assertTrue(names.any { it.contains("name=\"photo\"") } && names.any { it.contains("name=\"accessToken\"") })

        // A JSON body is passed through byte for byte, and the token moves to the query string
        // instead.
        val json = sent(Request.Builder().url(url).post("{\"a\":1}".toRequestBody("application/json".toMediaType())).build())
        assertEquals("{\"a\":1}", okio.Buffer().also { json.body!!.writeTo(it) }.readUtf8())
        assertEquals("t-1", json.url.queryParameter("accessToken"))
        // An empty body becomes a form holding only the token; the exact map shows the common
        // fields are not added in this case.
        val empty = sent(Request.Builder().url(url).post(ByteArray(0).toRequestBody()).build())
        assertEquals(mapOf("accessToken" to "t-1"), (empty.body as FormBody).fields())
    }

    @Test
    fun decryptRulesFillDataOnlyForEncryptedJsonAndTurnFailuresIntoAReply() {
        val request = Request.Builder().url(server.url + "user/get").build()
        // The stub server encrypts the data object, and the reply carries it as encryptStr.
        val encrypted = "{\"result\":0,\"encryptStr\":\"${server.encrypt("{\"uidStr\":\"9\"}")}\"}"
        val decrypted = DecryptInterceptor().intercept(Chain(request) { ok(it, encrypted) })
        // The interceptor decrypts encryptStr and puts the result under data.
        assertEquals("9", JSONObject(decrypted.body!!.string()).getJSONObject("data").getString("uidStr"))

        // The same encrypted body labelled text/plain is left without data, so only JSON replies
        // are decrypted.
        val plain = DecryptInterceptor().intercept(Chain(request) { ok(it, encrypted, "text/plain") })
        assertFalse(JSONObject(plain.body!!.string()).has("data"))
        // An encryptStr of "[]" also yields no data field.
        val empty = DecryptInterceptor().intercept(Chain(request) { ok(it, "{\"result\":0,\"encryptStr\":\"[]\"}") })
        assertFalse(JSONObject(empty.body!!.string()).has("data"))

        // A chain that throws IOException still yields a response; its result reads as "-1".
        val failed = DecryptInterceptor().intercept(Chain(request) { throw IOException("down") })
        assertEquals("-1", JSONObject(failed.body!!.string()).getString("result"))
    }
}
