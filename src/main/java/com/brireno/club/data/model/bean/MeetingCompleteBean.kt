package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 约会完成后的实体类
 */
@Keep
data class MeetingCompleteBean(
    //内容
    val content: String,
    //评价
    var evaluate: EvaluateBean?,
    //是否评价（1-是，0-否）
    val evaluateFlag: Int,
    //匹配用户
    val matchUser: UserBean,
    //约会时间，时间戳
    val meetingTime: Long,
    //声明语
    val midStr: String
) : Serializable
