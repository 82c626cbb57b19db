/*
 * Status codes for a meeting time card in chat, numbered 0 through 3.
 */
package com.brireno.club.data.model.entity

object IMMeetingTimeCardStatus {
    const val MEETING_TIME_CONFIRM = 0
    const val MEETING_TIME_CONFIRMED = 1
    const val MEETING_TIME_CANCELED = 2
    const val MEETING_TIME_REQUESTED = 3
}
