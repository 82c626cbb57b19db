package com.brireno.club.network.interceptors

import android.text.TextUtils
import com.brireno.club.constants.Constants
import com.brireno.club.utils.CipherUtils
import com.brireno.club.utils.LogUtil
import java.io.EOFException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class DecryptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        try {

            val response = chain.proceed(request)

            val responseBody = response.body
            val mediaType = responseBody?.contentType()
            LogUtil.d("talku_http_request", "this is mediaType $mediaType")
            // Null when the body could not be buffered or looks binary; a null or empty string
            // skips all processing.
            val rawStr = readResponseBody(response)
            if (!TextUtils.isEmpty(rawStr)) {
                // This is an exact match. A type with parameters, such as application/json;
                // charset=utf-8, or a missing type (printed as null) is returned unchanged.
                if (mediaType.toString() == "application/json") {
                    try {
                        val jsonObject = JSONObject(rawStr.toString())
                        // optString gives an empty string when the field is absent, and a value of
                        // [] also counts as nothing to decrypt.
                        var encryptData = jsonObject.optString("encryptStr")
                        if (!TextUtils.isEmpty(encryptData) && encryptData != "[]") {
                            val decryptData = CipherUtils.decrypt(Constants.apiKey, encryptData)
                            LogUtil.info("talku_http_request", "decrypted data is $decryptData")
                            // The decrypted JSON goes in as "data", replacing any existing "data".
                            // "encryptStr" stays in the object.
                            jsonObject.put("data", JSONTokener(decryptData).nextValue())
                            var decryptStr = jsonObject.toString()
                            LogUtil.info("talku_http_request", "decrypted json is $decryptStr")
                            return response.newBuilder().body(decryptStr.toResponseBody(mediaType)).build()
                        }
                        else {
                            return response
                        }
                    } catch (jsonException: JSONException) {
                        LogUtil.info("talku_http_request", "Response Raw string: $rawStr")
                        LogUtil.error("talku_http_request", "Invalid json format, failed to convert!", jsonException)
                        jsonException.printStackTrace()
                        return response
                    }
                }
                return response
            }
            else {
                return response
            }
        } catch (e: Exception) {
            LogUtil.warn("RequestInterceptor", "Http Error: $e")
            val builder = Response.Builder()
            builder.request(request)
            builder.protocol(Protocol.HTTP_1_1)
            builder.code(200)
            builder.message(e.localizedMessage ?: "网络连接出问题了，请稍后重试")
            val json = "{\"result\": \"-1\", \"message\": \"网络连接出问题了，请稍后重试\"}"
            builder.body(json.toResponseBody(null))
            return builder.build()
        }
    }

    private fun readResponseBody(response: Response): String? {
        // Requesting Long.MAX_VALUE loads the whole body into the source buffer. Reading from a
        // clone leaves that buffer intact, so the body can still be consumed later.
        val responseBody: ResponseBody = response.body!!
        val source = responseBody.source()
        try {
            source.request(Long.MAX_VALUE)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        var okBuffer = source.buffer
        val contentType = responseBody.contentType()
        var charset: Charset = Charset.forName("UTF-8")
        if (contentType != null) {
            charset = contentType.charset(charset)!!
        }
        return if (!isPlainText(okBuffer)) {
            null
        } else {
            okBuffer.clone().readString(charset)
        }
    }

    /**
     * Decodes at most 16 code points from a copy of the first 64 bytes. A single ISO control
     * character that is not whitespace, such as a zero byte, marks the body as binary, while text
     * like {"a":1} passes. An EOFException from a multi-byte character cut off at the prefix end
     * also counts as binary.
     */
    private fun isPlainText(buf: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = if (buf.size < 64) buf.size else 64L
            buf.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(
                        codePoint
                    )
                ) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false
        }
    }
}
