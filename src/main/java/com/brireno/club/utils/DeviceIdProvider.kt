/*
 * Gathers device facts: an identifier, system bar heights in pixels, a network label and a
 * normalized Wi-Fi MAC string. getDeviceId chains getAndroidId and getMacAddress.
 * getNetworkTypeName turns NetWorkUtil's type into a short label.
 */
package com.brireno.club.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
import java.util.Locale

object DeviceIdProvider {
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? {
        // Only a null result makes getDeviceId fall back to the MAC string; an empty string is
        // returned as is.
        return Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * 设备标识：ANDROID_ID，取不到时用 MAC 地址
     */
    fun getDeviceId(context: Context): String = getAndroidId(context) ?: getMacAddress(context)

    /**
     * 获取NavigationBar高度
     *
     * @return 0-表示没有获取到或者不存在 >0-表示具体尺寸，单位px
     */
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        // A returned id of 0 means the framework has no such dimension, so 0 px is reported.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId != 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }
    /**
     * 获取网络类型名称
     */
    fun getNetworkTypeName(activity: Context): String {
        val type = NetWorkUtil.getNetWorkType(activity)
        // Any type not listed below, including an unknown one, yields "UNKNOWN".
        when (type) {
            NetWorkUtil.NetworkType.NETWORK_WIFI -> return "WIFI"
            NetWorkUtil.NetworkType.NETWORK_5G-> return "5G"
            NetWorkUtil.NetworkType.NETWORK_4G -> return "4G"
            NetWorkUtil.NetworkType.NETWORK_3G -> return "3G"
            NetWorkUtil.NetworkType.NETWORK_2G -> return "2G"
            NetWorkUtil.NetworkType.NETWORK_ETHERNET -> return "LAN"
            else -> {}
        }
        return "UNKNOWN"
    }

    /**
     * 获取去掉分隔符并转为大写的MAC地址字符串
     */
    @SuppressLint("HardwareIds")
    fun getMacAddress(context: Context?): String {
        var macAddress = ""
        // A null context or null connection info returns an empty string.
        if (context != null) {
            val wifiMgr = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (wifiMgr.connectionInfo != null) {
                // The suffix is added before the separators are stripped and the text is
                // uppercased. So "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF004V".
                macAddress = wifiMgr.connectionInfo.macAddress + "004V"
                macAddress = macAddress.replace(":".toRegex(), "")
                macAddress = macAddress.replace(",".toRegex(), "")
                // The class [.] matches a literal dot, not any character.
                macAddress = macAddress.replace("[.]".toRegex(), "")
                macAddress = macAddress.uppercase(Locale.ROOT)
            }
        }
        return macAddress
    }

    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }
}
