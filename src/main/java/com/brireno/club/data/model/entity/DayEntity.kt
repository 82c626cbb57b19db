/*
 * Lets a wheel picker show a timestamp as a day.
 */
package com.brireno.club.data.model.entity

import com.brireno.club.helper.formatDay
import com.brireno.club.helper.formatMonth
import com.brireno.club.helper.formatWeekday
import com.brireno.club.ui.widget.wheelpicker.wheelview.WheelItem

class DayEntity : WheelItem {

    var time: Long = 0

    override fun getWheelText(): String {
        // The text is the month, 月, the day, 日, a space, then the weekday, all taken from the same
        // time.
        return String.format("%s月%s日 %s", time.formatMonth(), time.formatDay(), formatWeekday(time))
    }

}
