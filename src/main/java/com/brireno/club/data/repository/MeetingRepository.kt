/*
 * Exposes meeting-related network operations through a single shared repository. Each suspend
 * method switches to the IO dispatcher with withContext and returns the BaseResp from the matching
 * call on the meeting service, passing its arguments through unchanged. That service comes from
 * RetrofitManager and is looked up lazily on the first call. Methods need no particular call
 * order, and the cached service is the only state they share.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.MeetingBean
import com.brireno.club.data.model.bean.MeetingCheckBean
import com.brireno.club.data.model.bean.MeetingCompleteBean
import com.brireno.club.data.model.bean.MeetingListBean
import com.brireno.club.data.model.bean.MeetingScheduleBean
import com.brireno.club.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The private constructor forces all access through instance, so one repository and one cached
 * service exist per process.
 */
class MeetingRepository private constructor() {

    /**
     * by lazy defaults to synchronized initialization, so concurrent first calls from different IO
     * threads resolve the service only once.
     */
    private val service by lazy {
        RetrofitManager.instance.meetingService
    }

    companion object {
        /**
         * Also a synchronized lazy, so the first access from any thread creates the single
         * repository.
         */
        val instance by lazy { MeetingRepository() }
    }

    /**
     * Because the call runs inside withContext(Dispatchers.IO), callers may invoke this from the
     * main thread. Exceptions thrown by the service call propagate to the caller unchanged.
     */
    suspend fun meetingCheck(): BaseResp<MeetingCheckBean> = withContext(Dispatchers.IO) {
        service.checkMeeting()
    }

    suspend fun meetingGuideClose(): BaseResp<Any?> = withContext(Dispatchers.IO) {
        service.closeMeetingGuide()
    }

    suspend fun meetingDel(meetingId: String): BaseResp<Any?> = withContext(Dispatchers.IO) {
        service.deleteMeeting(meetingId)
    }

    suspend fun meetingCreate(title: String, administration: Int): BaseResp<Any?> =
        withContext(Dispatchers.IO) {
            service.createMeeting(title, administration)
        }

    /**
     * Both the list and its elements are nullable, so callers must handle a null body and null
     * entries.
     */
    suspend fun meetingList(): BaseResp<MutableList<MeetingBean?>?> = withContext(Dispatchers.IO) {
        service.getMeetingList()
    }

    suspend fun meetingDetail(meetingId: String): BaseResp<MeetingBean> =
        withContext(Dispatchers.IO) {
            service.getMeetingDetail(meetingId)
        }

    suspend fun meetingConfirm(calendarId: String, opinion: String): BaseResp<Any?> =
        withContext(Dispatchers.IO) {
            service.confirmMeeting(calendarId, opinion)
        }

    suspend fun meetingAttendNotify(meetingId: String): BaseResp<Any?> =
        withContext(Dispatchers.IO) {
            service.notifyMeetingAttend(meetingId)
        }

    /**
     * delay is nullable and forwarded as is, so how a null appears in the request depends on the
     * service declaration.
     */
    suspend fun meetingAdd(meetingName: String, time: String, delay: Int?): BaseResp<Any?> =
        withContext(Dispatchers.IO) {
            service.addMeeting(meetingName, time, delay)
        }

    suspend fun meetingCancel(calendarId: String, reason: String): BaseResp<Any?> =
        withContext(Dispatchers.IO) {
            service.cancelMeeting(calendarId, reason)
        }

    suspend fun meetingVoiceNotify(meetingId: String): BaseResp<Any?> =
        withContext(Dispatchers.IO) {
            service.notifyMeetingVoice(meetingId)
        }

    suspend fun meetingRoomLog(roomId: String, time: String, reason: Int): BaseResp<Any?> =
        withContext(Dispatchers.IO) {
            service.logMeetingRoom(roomId, time, reason)
        }

    /**
     * newTime is a Long, while the other time parameters here are Strings, so callers must supply
     * the numeric form.
     */
    suspend fun meetingUpdateTimeApply(calendarId: String, newTime: Long): BaseResp<Any?> =
        withContext(Dispatchers.IO) {
            service.applyMeetingTime(calendarId, newTime)
        }

    suspend fun meetingUpdateTimeConfirm(calendarId: String, result: Int): BaseResp<Any?> =
        withContext(Dispatchers.IO) {
            service.confirmMeetingTime(calendarId, result)
        }

    /**
     * page is forwarded without a bounds check, so a zero or negative page reaches the service as
     * given.
     */
    suspend fun meetingScheduleList(page: Int): BaseResp<MutableList<MeetingScheduleBean?>?> =
        withContext(Dispatchers.IO) {
            service.getMeetingSchedules(page)
        }

    suspend fun meetingConsultSave(calendarId: String, reason: String): BaseResp<Any?> =
        withContext(Dispatchers.IO) {
            service.saveMeetingConsult(calendarId, reason)
        }

    /**
     * Unlike meetingDetail, this looks the meeting up by calendarId rather than meetingId, though
     * both return a MeetingBean.
     */
    suspend fun meetingDetail2(calendarId: String): BaseResp<MeetingBean> =
        withContext(Dispatchers.IO) {
            service.getMeetingDetail2(calendarId)
        }

    suspend fun meetingEvaluate(
        calendarId: String,
        score: Int,
        content: String,
        tags: String,
        remark: String
    ): BaseResp<Any?> = withContext(Dispatchers.IO) {
        service.evaluateMeeting(calendarId, score, content, tags, remark)
    }

    /**
     * Returns one wrapped MeetingListBean rather than a list, and that body may be null.
     */
    suspend fun meetingList2(): BaseResp<MeetingListBean?> = withContext(Dispatchers.IO) {
        service.getMeetingListV2()
    }
    suspend fun meetingScheduleList2(): BaseResp<MutableList<MeetingScheduleBean?>?> =
        withContext(Dispatchers.IO) {
            service.getMeetingScheduleList2()
        }

    suspend fun meetingComplete(calendarId: String, delay: Int?): BaseResp<Any?> =
        withContext(Dispatchers.IO) {
            service.completeMeeting(calendarId, delay)
        }

    /**
     * Results are paged by page and narrowed by uid, and both the list and its entries may be
     * null.
     */
    suspend fun meetingCompleteList(page: Int, uid: String): BaseResp<MutableList<MeetingCompleteBean?>?> =
        withContext(Dispatchers.IO) {
            service.getCompletedMeetings(page, uid)
        }

    /**
     * Same as meetingEvaluate without remark, but routed to a separate service call.
     */
    suspend fun meetingEvaluate2(
        calendarId: String,
        score: Int,
        content: String,
        tags: String
    ): BaseResp<Any?> = withContext(Dispatchers.IO) {
        service.evaluateMeetingV2(calendarId, score, content, tags)
    }
}
