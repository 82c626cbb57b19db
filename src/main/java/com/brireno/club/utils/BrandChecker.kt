/*
 * Reports whether Build.BRAND or Build.MANUFACTURER matches one of four vendor names, ignoring
 * case; a match in either field is enough.
 */
package com.brireno.club.utils

import android.os.Build

object BrandChecker {

    /** 华为手机或平板 */
    fun isHuawei() = "huawei".equals(Build.BRAND, true) || "huawei".equals(Build.MANUFACTURER, true)

    /** OPPO手机或平板 */
    fun isOppo() = "oppo".equals(Build.BRAND, true) || "oppo".equals(Build.MANUFACTURER, true)

    /** vivo手机或平板 */
    fun isVivo() = "vivo".equals(Build.BRAND, true) || "vivo".equals(Build.MANUFACTURER, true)

    /** 小米手机或平板 */
    fun isXiaomi() = "xiaomi".equals(Build.BRAND, true) || "xiaomi".equals(Build.MANUFACTURER, true)


}
