/*
 * Holds one user together with a mutable list of that user's completed meetings, starting empty.
 */
package com.brireno.club.data.model.entity

import com.brireno.club.data.model.bean.MeetingCompleteBean
import com.brireno.club.data.model.bean.UserBean

class AnalysisEntity {
    var user: UserBean? = null
    var historyMeetingList: MutableList<MeetingCompleteBean> = mutableListOf()
}
