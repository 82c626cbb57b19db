package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 约会时间安排列表
 */
@Keep
data class MeetingScheduleBean(
    //id
    val id: Int,
    //热门时间标记（1-是，0-否）
    val hotFlag: Int,
    //约会时间，时间戳
    val scheduleTime: Long,
    //是否选中
    var isSelected: Boolean = false
) : Serializable {
    //----------日程安排所需字段----------
    //月份
    var monthOfYear: String? = null

    //是当月的第几天
    var dayOfMonth: String? = null

    //时
    var hourOfDay: String? = null

    //分
    var minuteOfHour: String? = null

    //周
    var dayOfWeek: String? = null

    //完整日期
    var date: String? = null
}
