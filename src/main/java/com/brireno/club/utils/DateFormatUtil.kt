/*
 * Formats the current time as a yyyy-MM-dd string, using the device's default locale and time
 * zone.
 */
package com.brireno.club.utils

import java.text.SimpleDateFormat

/**
 * 时间格式化工具类
 */
object DateFormatUtil {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val timeFormat = SimpleDateFormat("HH:mm:ss")
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    /**
     * 获取当前时间
     */
    fun getCurrentDateString(): String {
        return dateFormat.format(System.currentTimeMillis())
    }
}
