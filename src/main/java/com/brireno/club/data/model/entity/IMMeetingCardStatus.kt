/*
 * Status codes for a meeting card in chat; expired uses 9, not 4.
 */
package com.brireno.club.data.model.entity

object IMMeetingCardStatus {
    const val MEETING_CONFIRM = 0
    const val MEETING_CONFIRMED = 1
    const val MEETING_CANCELED = 2
    const val MEETING_INVITED = 3
    const val MEETING_EXPIRED = 9
}
