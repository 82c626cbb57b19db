/*
 * Classifies the active connection as none, Wi-Fi, Ethernet, a mobile generation or unknown, using
 * the deprecated NetworkInfo type and subtype.
 */
package com.brireno.club.utils

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/**
 * 网络类型
 */
object NetWorkUtil {

    enum class NetworkType {
        NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_ETHERNET, NETWORK_UNKNOWN, NETWORK_NO
    }

    @Suppress("DEPRECATION")
    fun getNetWorkType(context: Context): NetworkType {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // No active network, or a network that is not yet connected, counts as NETWORK_NO.
        if (info == null || !info.isConnected) return NetworkType.NETWORK_NO
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> NetworkType.NETWORK_WIFI
            ConnectivityManager.TYPE_ETHERNET -> NetworkType.NETWORK_ETHERNET
            // NR is 5G, LTE is 4G, and GPRS, EDGE, CDMA and 1xRTT are 2G. Every other mobile
            // subtype, including unknown ones, is reported as 3G. Non-mobile types other than
            // Wi-Fi and Ethernet give NETWORK_UNKNOWN.
            ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                TelephonyManager.NETWORK_TYPE_NR -> NetworkType.NETWORK_5G
                TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.NETWORK_4G
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT -> NetworkType.NETWORK_2G
                else -> NetworkType.NETWORK_3G
            }
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }
}
