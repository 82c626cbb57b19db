/*
 * Serializable meeting schedule periods plus a hot flag. periods starts empty, not null.
 */
package com.brireno.club.data.model.entity

import com.brireno.club.data.model.bean.MeetingScheduleBean

import java.io.Serializable

class SchedulePeriodEntity : Serializable {
    var periods: List<MeetingScheduleBean> = mutableListOf()
    var hasHotFlag = false
}
