package com.brireno.club.network.interceptors

import com.brireno.club.utils.LogUtil
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and response, with their bodies, under the tag talku_http_request.
 */
class LoggerInterceptor : Interceptor by HttpLoggingInterceptor({ LogUtil.d("talku_http_request", it) })
    .setLevel(HttpLoggingInterceptor.Level.BODY)
