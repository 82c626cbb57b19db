/*
 * Blocks routing into a meeting while the user is in a different one. A request passes when no
 * meeting is active, or when its meeting or room id matches the current one; otherwise it is
 * stopped with a tip toast.
 */
package com.brireno.club.navigation.intercept

import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.brireno.club.base.TalkUApplication
import com.brireno.club.constants.MeetingState
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R

/**
 * DRouter interceptor for meeting navigation.
 * Prevents opening a new meeting if the user is already in a different meeting.
 */
class MeetingInterceptor : IRouterInterceptor {
    override fun handle(request: Request) {
        if (MeetingState.inMeeting()) {
            val currentMeetingIdParam = request.getString("meeting_id_str")
            val currentRoomIdParam = request.getString("roomId")

            when {
                MeetingState.meetingId() == currentMeetingIdParam -> {
                    request.getInterceptor().onContinue()
                }

                // Either id is enough: with current meeting "a" in room "r", a request for meeting
                // "b" in room "r" continues through this branch.
                MeetingState.roomId() == currentRoomIdParam -> {
                    request.getInterceptor().onContinue()
                }

                else -> {
                    ToastUtil.show(
                        TalkUApplication.application,
                        TalkUApplication.application
                            .getString(R.string.already_in_meeting_tip)
                    )
                    request.getInterceptor().onInterrupt()
                }
            }
        } else {
            request.getInterceptor().onContinue()
        }
    }
}
