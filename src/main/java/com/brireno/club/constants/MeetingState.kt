/*
 * Reports whether a meeting or room id is held: inMeeting is true when either one is non-null.
 */
package com.brireno.club.constants

/**
 * The meeting or room the user is in now. Nothing in this app joins one, so both stay empty.
 */
object MeetingState {

    private var currentMeetingId: String? = null
    private var currentRoomId: String? = null

    fun inMeeting() = currentMeetingId != null || currentRoomId != null

    fun meetingId() = currentMeetingId

    fun roomId() = currentRoomId
}
