package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 约会列表
 */
@Keep
data class MeetingListBean(
    //已约成功列表
    var matchList: MutableList<MeetingBean>,
    //日程安排列表
    var scheduleList: MutableList<MeetingBean>
) : Serializable
