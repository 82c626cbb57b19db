/*
 * Keeps device details in a companion object, filled from Build when the class first loads. After
 * loadDeviceInfo runs, product holds the ID from DeviceIdProvider rather than the build product
 * name.
 */
package com.brireno.club.constants

import android.content.Context
import android.os.Build
import com.brireno.club.utils.DeviceIdProvider

class DeviceInfo {

    companion object {
        var manufacturer: String = Build.MANUFACTURER
            private set
        var model: String = Build.MODEL
            private set
        var osVersion: String = Build.VERSION.RELEASE
            private set
        var sdkVersion: Int = Build.VERSION.SDK_INT

        var product: String = Build.PRODUCT

        fun loadDeviceInfo(context: Context) {
            product = DeviceIdProvider.getDeviceId(context)
            if (sdkVersion == 0) {
                try {
                    sdkVersion = Build.VERSION.SDK_INT
                } catch (e: NumberFormatException) {
                }
            }
        }


    }
}
