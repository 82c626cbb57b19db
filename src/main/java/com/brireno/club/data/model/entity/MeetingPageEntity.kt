/*
 * Groups a page's meeting list, check result and schedule periods, all nullable until filled.
 */
package com.brireno.club.data.model.entity

import com.brireno.club.data.model.bean.MeetingCheckBean
import com.brireno.club.data.model.bean.MeetingListBean

class MeetingPageEntity {
    var meetingListBean: MeetingListBean? = null
    var checkBean: MeetingCheckBean? = null
    var scheduleEntities: MutableList<SchedulePeriodEntity>? = null
}
