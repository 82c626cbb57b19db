/*
 * Builds one shared Retrofit client that every API service property uses. Its OkHttp client sets
 * 15-second timeouts, runs the header and decrypt interceptors plus a network-level logger, and
 * bypasses any system proxy. Each service property creates its Retrofit proxy on first access and
 * reuses it afterwards.
 */
package com.brireno.club.network

import com.brireno.club.constants.ServerUrls
import com.brireno.club.network.api.ClubRoomService
import com.brireno.club.network.api.CommonAppToolService
import com.brireno.club.network.api.HomeFeedService
import com.brireno.club.network.api.MeetingService
import com.brireno.club.network.api.MessageService
import com.brireno.club.network.api.PostService
import com.brireno.club.network.api.TwineRoomService
import com.brireno.club.network.api.UserService
import com.brireno.club.network.interceptors.DecryptInterceptor
import com.brireno.club.network.interceptors.HeaderInterceptor
import com.brireno.club.network.interceptors.LoggerInterceptor
import com.brireno.club.utils.LogUtil

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.Collections
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitManager private constructor() {

    companion object {
        /**
         * lazy uses its default synchronized mode, so concurrent first reads of instance still
         * create only one RetrofitManager.
         */
        private val instanceLazy = lazy { RetrofitManager() }

        val instance: RetrofitManager
            get() = instanceLazy.value
    }

    /**
     * Property initialisers run top to bottom, so httpClient must stay declared above retrofit,
     * which reads it.
     */
    // 预配置的OkHttpClient
    private val httpClient: OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(15, TimeUnit.SECONDS)
        readTimeout(15, TimeUnit.SECONDS)
        writeTimeout(15, TimeUnit.SECONDS)
        addInterceptor(HeaderInterceptor())
        // Application interceptors handle requests in the order added and responses in reverse, so
        // DecryptInterceptor sees each response before HeaderInterceptor does.
        addInterceptor(DecryptInterceptor())
        // As a network interceptor, LoggerInterceptor runs after both application interceptors on
        // the way out and sees the raw response before DecryptInterceptor.
        addNetworkInterceptor(LoggerInterceptor())
        proxySelector(NoProxySelector())
        // callTimeout bounds the whole call, redirects and retries included, so a call whose
        // phases each stay under 15 seconds can still fail at 15 seconds overall.
        callTimeout(15, TimeUnit.SECONDS)
    }.build()


    /**
     * Returning only Proxy.NO_PROXY for every URI makes OkHttp connect directly even when the
     * device has a proxy set; connectFailed just logs, so no other route is tried.
     */
    class NoProxySelector internal constructor() : ProxySelector() {
        override fun select(uri: URI?): MutableList<Proxy> =
            Collections.singletonList(Proxy.NO_PROXY)

        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
            LogUtil.d("talku_http_request", "uri is $uri & socket address is $sa & exception is ${ioe?.localizedMessage}")
        }
    }

    // Retrofit实例，但对外不直接暴露
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ServerUrls.baseUrl)  // 设置基础URL，从ServerUrls获取
        .client(httpClient)  // 使用预设的httpClient
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    // 通用服务实例
    val commonService: CommonAppToolService by lazy {
        retrofit.create(CommonAppToolService::class.java)
    }

    val userService: UserService by lazy {
        retrofit.create(UserService::class.java)
    }

    val homeService: HomeFeedService by lazy {
        retrofit.create(HomeFeedService::class.java)
    }

    val meetingService: MeetingService by lazy {
        retrofit.create(MeetingService::class.java)
    }

    val messageService: MessageService by lazy {
        retrofit.create(MessageService::class.java)
    }

    val twineService: TwineRoomService by lazy {
        retrofit.create(TwineRoomService::class.java)
    }

    val clubService: ClubRoomService by lazy {
        retrofit.create(ClubRoomService::class.java)
    }

    val postService: PostService by lazy {
        retrofit.create(PostService::class.java)
    }
}
