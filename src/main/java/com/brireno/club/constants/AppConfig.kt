/*
 * Keeps the host and API addresses and the app's version name, and builds web page URLs by joining
 * hostUrl, a fixed path and the arguments as given, with no encoding. ServerUrls copies
 * versionName into its tag when it first loads, so loadVersionInfo has to run before that for the
 * tag to carry a version.
 */
package com.brireno.club.constants

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.brireno.club.utils.LogUtil

object AppConfig {


    var versionName: String? = null
        private set
    /**
     * This is publicly settable, and each URL builder reads it at the moment of the call, while
     * apiBaseUrl stays fixed once init has run.
     */
    var hostUrl: String
    val apiBaseUrl: String

    /**
     * The system properties screen.host.url and screen.api.url, when set, point the app at
     * another server.
     */
    init {
        hostUrl = System.getProperty("screen.host.url", "https://photo-club.example")
        apiBaseUrl = System.getProperty("screen.api.url", "https://api.photo-club.example/photo/v1/")
    }


    /**
     * Fills versionName from this app's own package info. On NameNotFoundException it logs and
     * leaves versionName unchanged, which is null if it was never loaded.
     */
    fun loadVersionInfo(context: Context) {
        val packageInfo: PackageInfo
        try {
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            LogUtil.e("AppConfigs", e.message, e)
        }

        LogUtil.d("talku_app_path", "this is api url $apiBaseUrl")
    }


    // 用户协议链接
    val agreementUrl: String
        get() = hostUrl + "/m/app/doc/agreement"

    //隐私政策
    val privacyUrl: String
        get() = hostUrl + "/m/app/doc/privacy"

    /**
     * 返回圈子房间地址
     */
    fun getClubroomUrl(accessToken: String): String {
        return "$hostUrl/m/app/clubroom/index?token=$accessToken"
    }

    /**
     * 返回房间邀请地址
     */
    fun getInviteUrl(roomIdStr: String, uidStr: String): String {
        return "$hostUrl/m/share/clubroom/invite/$roomIdStr/$uidStr"
    }

    /**
     * 搜索结果页H5
     */
    fun getSearchUrl(accessToken: String, filter: Int? = 0): String {
        // A Kotlin template prints a null filter as the text null, so passing null gives
        // filter=null.
        return "$hostUrl/m/app/search/index?token=$accessToken&filter=$filter"

    }

    /**
     * 返回设置页地址
     */
    fun getWebUrl(accessToken: String): String {
        return "$hostUrl/m/app/setting/index?token=$accessToken"
    }

    fun getHomeUrl(accessToken: String): String {
        return "$hostUrl/m/app/home/index?token=$accessToken"
    }

    /**
     * 返回喜欢列表地址
     */
    fun getLikeListUrl(accessToken: String, listType: Int = 1): String {
        // With listType 1 and token abc the result is hostUrl + /m/app/like/list/1?token=abc.
        return hostUrl + "/m/app/like/list/" + listType + "?token=" + accessToken
    }

    /**
     * 返回见面列表地址
     */
    fun getMeetingListUrl(accessToken: String, type: String?): String {
        return "$hostUrl/m/app/meeting/list" + "?token=" + accessToken + "&type=" + type
    }

    fun getUserShareUrl(uidStr : String, fromUidStr: String) : String {
        return "$hostUrl/m/share/user/index/$uidStr?fromUidStr=$fromUidStr"
    }



}
