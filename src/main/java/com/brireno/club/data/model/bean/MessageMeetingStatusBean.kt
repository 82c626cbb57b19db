package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 消息中约会的状态
 */
@Keep
data class MessageMeetingStatusBean(
    //是否确认
    var confirmFlag: Int,
    //调整时间计数 return 0 or 1
    var updateTimeFlag: Int
) : Serializable
