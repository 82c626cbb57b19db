/*
 * Adds the same client fields to outgoing requests before passing them on. GET requests get them
 * as query parameters, form and multipart POST bodies get them as fields, and other POST bodies
 * get only the token. The access token comes from SPUtil and is added only when it is non-empty
 * and the request has no no_auth_header header; that marker header is removed from every rewritten
 * request. Methods other than GET and POST keep their URL and body. Every request leaves with the
 * App-OS, Accept-Language and X-Client-Time headers.
 */
package com.brireno.club.network.interceptors

import android.text.TextUtils
import com.brireno.club.base.TalkUApplication
import com.brireno.club.constants.AppConfig
import com.brireno.club.constants.DeviceInfo
import com.brireno.club.utils.DeviceIdProvider
import com.brireno.club.utils.LogUtil
import com.brireno.club.utils.SPUtil
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        //每个请求都要带的常量放在一起
        //deviceInfo
        val deviceInfo = DeviceInfo.manufacturer + ":" + DeviceInfo.model

        //请求对象：request，其中有url、method、headers、Body
        val request = chain.request()
        val headers = request.headers.toMultimap()
        //toMultimap() 的键均为小写
        val noAuth = headers["no_auth_header"]
        val accessToken = SPUtil.getString("key_access_token", "")
        LogUtil.d("talku_http_request", "accessToken insert is ${if (TextUtils.isEmpty(accessToken)) "empty" else "present"}")
        var newRequest: Request = request

        when {
            //GET请求
            "GET" == request.method -> {
                //重新构建url
                val httpUrl = request.url.newBuilder()
                //获取url后面的?参数
                val count = request.url.querySize
                // Indices run over the original URL, so removals on the builder do not shift them.
                // removeAllQueryParameters drops every value of that name: ?a=&a=1 loses both, and
                // a bare ?a with a null value is also dropped.
                for (i in 0 until count) {
                    val name = request.url.queryParameterName(i)
                    if (TextUtils.isEmpty(request.url.queryParameterValue(i))) {
                        httpUrl.removeAllQueryParameters(name)
                    }
                }

                // addQueryParameter appends, so a parameter the caller already set, such as
                // platform, ends up twice.
                httpUrl.addQueryParameter("platform", "android")

                httpUrl.addQueryParameter("device", DeviceIdProvider.getDeviceId(TalkUApplication.application.applicationContext))
                httpUrl.addQueryParameter("appVersion", AppConfig.versionName)

                httpUrl.addQueryParameter("deviceName", deviceInfo)

                httpUrl.addQueryParameter("channel", TalkUApplication.channel)
                httpUrl.addQueryParameter("network", DeviceIdProvider.getNetworkTypeName(TalkUApplication.application))
                httpUrl.addQueryParameter("systemVersion", DeviceInfo.osVersion)

                if (null == noAuth && !TextUtils.isEmpty(accessToken)) {
                    httpUrl.addQueryParameter("accessToken", accessToken)
                }
                // OkHttp compares header names without case, so this removes the marker whether it
                // was added as no_auth_header or NO_AUTH_HEADER.
                newRequest = request.newBuilder().removeHeader("NO_AUTH_HEADER").url(httpUrl.build()).build()
            }
            //POST请求
            "POST" == request.method -> {
                val requestBody = request.body
                when (requestBody) {
                    //表单形式
                    is FormBody -> {
                        val formBuilder = FormBody.Builder()
                        val size = requestBody.size
                        // Pairs are copied in encoded form with addEncoded so they are not encoded
                        // a second time. Pairs whose encoded value is empty are dropped, so a=1&b=
                        // keeps only a=1.
                        for (i in 0 until size) {
                            val name = requestBody.encodedName(i)
                            val value = requestBody.encodedValue(i)
                            if (value.isNotEmpty()) {
                                formBuilder.addEncoded(name, value)
                            }
                        }

                        //这里可以根据需求在特定条件下加参数，比如新增一个字段类型version
                        formBuilder.add("platform", "android")
                        // The device id, version name and channel must be non-null here. A null
                        // throws NullPointerException, which this method does not catch.
                        formBuilder.add("device", DeviceIdProvider.getDeviceId(TalkUApplication.application)!!)
                        formBuilder.add("appVersion", AppConfig.versionName!!)
                        formBuilder.add("deviceName", deviceInfo)
                        formBuilder.add("channel", TalkUApplication.channel!!)
                        formBuilder.add("network", DeviceIdProvider.getNetworkTypeName(TalkUApplication.application))
                        formBuilder.add("systemVersion", DeviceInfo.osVersion)
                        if (null == noAuth && !TextUtils.isEmpty(accessToken)) {
                            formBuilder.add("accessToken", accessToken)
                        }
                        newRequest = request.newBuilder().removeHeader("NO_AUTH_HEADER").post(formBuilder.build()).build()
                    }
                    //multipart 形式
                    is MultipartBody -> {
                        // A fresh builder gets a new boundary and the form-data type, whatever the
                        // original type was. The common fields come first, and the original parts
                        // follow in order with their own headers.
                        val builder = MultipartBody.Builder()
                        builder.setType(MultipartBody.FORM)
                        builder.addFormDataPart("platform", "android")
                        builder.addFormDataPart("device", DeviceIdProvider.getDeviceId(TalkUApplication.application)!!)
                        builder.addFormDataPart("appVersion", AppConfig.versionName!!)
                        builder.addFormDataPart("deviceName", deviceInfo)
                        builder.addFormDataPart("channel", TalkUApplication.channel!!)
                        builder.addFormDataPart("network", DeviceIdProvider.getNetworkTypeName(TalkUApplication.application))
                        builder.addFormDataPart("systemVersion", DeviceInfo.osVersion)
                        if (null == noAuth && !TextUtils.isEmpty(accessToken)) {
                            builder.addFormDataPart("accessToken", accessToken)
                        }
                        //重新添加part
                        val newParts = requestBody.parts
                        val partSize = newParts.size
                        for (i in 0..partSize-1) {
                            builder.addPart(requestBody.part(i))
                        }
                        newRequest = request.newBuilder().removeHeader("NO_AUTH_HEADER").post(builder.build()).build()
                    }
                    //其他格式
                    else -> {
                        // A missing or empty body becomes a form body holding only accessToken
                        // when allowed, otherwise no fields. Any other body is sent as it is, with
                        // accessToken in the query instead.
                        val builder = FormBody.Builder()
                        val url = request.url.newBuilder()
                        if (null == noAuth  && !TextUtils.isEmpty(accessToken)) {
                            builder.add("accessToken", accessToken)
                            url.addQueryParameter("accessToken", accessToken)
                        }
                        // A contentLength() of -1 (unknown length) is not 0, so such a body keeps
                        // its content and takes the query-parameter path.
                        newRequest = if (requestBody == null || requestBody.contentLength() == 0L) {
                            request.newBuilder().removeHeader("NO_AUTH_HEADER").post(builder.build()).build()
                        } else {
                            request.newBuilder().removeHeader("NO_AUTH_HEADER").url(url.build()).build()
                        }
                    }
                }
            }
            else -> {
                //其他都不处理
            }
        }

        //添加日志格式的日期
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", Locale.US)
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and
        // interceptors may run on several threads. ZZZ yields a numeric offset such as +0800.
        val date = dateFormat.format(Date())  //带时分秒的时间
        //添加请求头部
        val contentRequest = newRequest.newBuilder().addHeader("App-OS", "android").addHeader("Accept-Language", "zh_CN").addHeader("X-Client-Time", date)

        // addHeader in the builder above appends, so a header the caller already set is sent twice
        // rather than replaced.
        newRequest = contentRequest.build()

        return chain.proceed(newRequest)
    }
}
