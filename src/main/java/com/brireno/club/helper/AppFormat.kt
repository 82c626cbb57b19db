/*
 * Timestamp extensions format epoch milliseconds into day, month, hour or minute text, each with a
 * new SimpleDateFormat in the default locale. formatWeekday maps a timestamp to a Chinese weekday
 * label. dpToPx scales by the system display density. resolveUrl joins a relative path onto the
 * app's resource base URL. formatRelativeTime shows localized "just now", minutes-ago or hours-ago
 * text, or a formatted date once more than a day has passed.
 */
package com.brireno.club.helper

import android.content.res.Resources
import android.text.TextUtils
import com.brireno.club.base.BasicDataManager
import com.brireno.club.base.TalkUApplication
import com.brireno.club.constants.ServerUrls
import com.brireno.club.utils.DateFormatUtil
import com.brireno.screen.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间触发格式化成天数
 */
fun Long.formatDay(): String =
    SimpleDateFormat("dd", Locale.getDefault()).format(this)

/**
 * 时间触发格式化成星期几
 */
fun formatWeekday(time: Long): String {
    val weekdays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
    val dateFmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    // Formatting and parsing back cuts the time to local midnight without changing the weekday.
    val date = dateFmt.parse(dateFmt.format(time))
    val calendar: Calendar = Calendar.getInstance()
    calendar.time = date!!
    // DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 gives an index from 0 to 6; Saturday 7
    // becomes 6, which is "周六".
    val weekDay: Int = calendar.get(Calendar.DAY_OF_WEEK) - 1
    return weekdays[if (weekDay < 0) 0 else weekDay]
}

/**
 * 时间触发格式化成月
 */
fun Long.formatMonth(): String =
    SimpleDateFormat("MM", Locale.getDefault()).format(this)

/**
 * 时间触发格式化成小时
 */
fun Long.formatHour(): String =
    SimpleDateFormat("HH", Locale.getDefault()).format(this)


/**
 * 时间触发格式化成分钟
 */
fun Long.formatMinute(): String =
    SimpleDateFormat("mm", Locale.getDefault()).format(this)

/**
 * 将dp转换为px值
 */

fun dpToPx(dp: Int):Int{
    val density = Resources.getSystem().displayMetrics.density
    // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 28.0, then 28.
    return (dp * density + 0.5f).toInt()
}


fun String.resolveUrl(): String {
    var result: String = this
    val appTool = BasicDataManager.getCommonAppTool(TalkUApplication.instance)
    var baseUrl = appTool.resourceUrl
    // An empty configured resource URL falls back to the fixed photo base URL.
    if (baseUrl.isEmpty()) {
        baseUrl = ServerUrls.photoBaseUrl
    }
    if (TextUtils.isEmpty(result)) {
        result = ""
    } else if (!TextUtils.isEmpty(result) && result.lowercase().startsWith("http")) {
        // 如果 result 是一个 URL，则直接返回
        return result
    } else {
        // A leading slash is joined directly, and any other path gets one inserted, so "a.png"
        // becomes base + "/a.png".
        result = if (result.startsWith("/")) {
            baseUrl + result
        } else {
            "$baseUrl/$result"
        }
    }
    return result
}

fun Long.formatRelativeTime(): String {

    val nowTime = System.currentTimeMillis()
    val offsetTime = nowTime - this
    // Timestamps in the future give a negative offset and fall through to "just now".
    return if (offsetTime > 24 * 60 * 60 * 1000) {
        val timeStr = DateFormatUtil.dateFormat.format(Date(this))
        val nowTimeStr = DateFormatUtil.dateFormat.format(Date(nowTime))
        // When the first four characters of both formatted dates match, substring(5) drops them
        // and the next character.
        if (nowTimeStr.length > 4 && timeStr.length > 4) {
            val prefix = nowTimeStr.substring(0, 4)
            val postfix = timeStr.substring(0, 4)
            if ((prefix == postfix)) {
                timeStr.substring(5)
            } else
                timeStr
        } else {
            timeStr
        }
    } else if (offsetTime > 60 * 60 * 1000) { // 超过一小时，显示为几小时之前
        // Integer division floors, so 150 minutes gives 2 hours.
        val hours = (offsetTime / (60 * 60 * 1000)).toInt()
        TalkUApplication.instance.getString(R.string.hours_ago, hours)
    } else if (offsetTime > 60 * 1000) { // 超过一分钟，显示为几分钟之前
        val minutes = (offsetTime / (60 * 1000)).toInt()
        TalkUApplication.instance.getString(R.string.minutes_ago, minutes)
    } else {   // 刚刚
        TalkUApplication.instance.getString(R.string.just_now)
    }
}
