/*
 * Declares the suspend Retrofit calls for meetings, covering creation, listing, detail, time
 * changes, confirmation, cancellation, completion, evaluation and notifications. Calls that take
 * arguments are form-encoded. Calls without arguments post an empty body. Most calls identify a
 * meeting by the midStr field. Several calls have a second variant on a different path with its
 * own result shape, so callers must read the reply type that matches the path they call. Nullable
 * reply types mean that a successful BaseResp can still carry no list or no bean.
 */
package com.brireno.club.network.api

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.MeetingBean
import com.brireno.club.data.model.bean.MeetingCheckBean
import com.brireno.club.data.model.bean.MeetingCompleteBean
import com.brireno.club.data.model.bean.MeetingListBean
import com.brireno.club.data.model.bean.MeetingScheduleBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MeetingService {
    @POST("meeting/check")
    suspend fun checkMeeting(): BaseResp<MeetingCheckBean>

    /**
     * userCoins is nullable and is omitted from the form when null. meetingDateJson and likeUidStr
     * are always sent.
     */
    @POST("meeting/add")
    @FormUrlEncoded
    suspend fun addMeeting(
        @Field("meetingDateJson") meetingDateJson: String,
        @Field("likeUidStr") likeUidStr: String,
        @Field("userCoins") userCoins: Int?,
    ): BaseResp<Any>

    @POST("meeting/list")
    suspend fun getMeetingList(): BaseResp<MutableList<MeetingBean?>?>

    /**
     * This call returns one MeetingListBean rather than the bare list that getMeetingList returns.
     */
    @POST("meeting/list2")
    suspend fun getMeetingListV2(): BaseResp<MeetingListBean?>

    @POST("meeting/guide/close")
    suspend fun closeMeetingGuide(): BaseResp<Any>

    @POST("meeting/detail")
    @FormUrlEncoded
    suspend fun getMeetingDetail(@Field("midStr") midStr: String): BaseResp<MeetingBean>

    /**
     * This call takes the same midStr input as getMeetingDetail and parses the same bean type, but
     * it posts to a different path.
     */
    @POST("meeting/detail2")
    @FormUrlEncoded
    suspend fun getMeetingDetail2(@Field("midStr") midStr: String): BaseResp<MeetingBean>

    @POST("meeting/updateTime/apply")
    @FormUrlEncoded
    suspend fun applyMeetingTime(
        @Field("midStr") midStr: String,
        @Field("meetingTime") meetingTime: Long,
    ): BaseResp<Any>

    /**
     * Both parameters are Strings, so swapping them at a call site still compiles but sends each
     * value under the wrong field name.
     */
    @POST("meeting/confirm")
    @FormUrlEncoded
    suspend fun confirmMeeting(
        @Field("midStr") midStr: String,
        @Field("consult") consult: String,
    ): BaseResp<Any>

    @POST("meeting/updateTime/confirm")
    @FormUrlEncoded
    suspend fun confirmMeetingTime(
        @Field("midStr") midStr: String,
        @Field("confirmFlag") confirmFlag: Int,
    ): BaseResp<Any>

    /**
     * The order here is cancelReason then midStr, the reverse of most calls in this interface.
     * Positional calls must follow this order, because the compiler cannot catch a swap of two
     * Strings.
     */
    @POST("meeting/cancel")
    @FormUrlEncoded
    suspend fun cancelMeeting(
        @Field("cancelReason") cancelReason: String,
        @Field("midStr") midStr: String,
    ): BaseResp<Any>

    @POST("meeting/del")
    @FormUrlEncoded
    suspend fun deleteMeeting(@Field("midStr") midStr: String): BaseResp<Any>

    /**
     * nextWeek is a required Int and is always sent as a form field.
     */
    @POST("meeting/schedule/list")
    @FormUrlEncoded
    suspend fun getMeetingSchedules(
        @Field("nextWeek") nextWeek: Int,
    ): BaseResp<MutableList<MeetingScheduleBean?>?>

    @POST("meeting/schedule/list2")
    suspend fun getMeetingScheduleList2(): BaseResp<MutableList<MeetingScheduleBean?>?>

    /**
     * The coin field is sent under the name useCoins, which differs from the userCoins field in
     * addMeeting. Unlike that field, it is never nullable.
     */
    @POST("meeting/create")
    @FormUrlEncoded
    suspend fun createMeeting(
        @Field("meetingDateJson") meetingDateJson: String,
        @Field("useCoins") useCoins: Int,
    ): BaseResp<Any>

    @POST(" meeting/attend/notify")
    @FormUrlEncoded
    suspend fun notifyMeetingAttend(@Field("midStr") midStr: String): BaseResp<Any>

    /**
     * The room is sent under the field name roomId, not roomIdStr as in the room services.
     */
    @POST("meeting/room/log")
    @FormUrlEncoded
    suspend fun logMeetingRoom(
        @Field("midStr") midStr: String,
        @Field("roomId") roomId: String,
        @Field("type") type: Int,
    ): BaseResp<Any>

    @POST("meeting/voice/notify")
    @FormUrlEncoded
    suspend fun notifyMeetingVoice(@Field("midStr") midStr: String): BaseResp<Any>

    /**
     * count and midStr are both required here, so every page request must pass a midStr value.
     */
    @POST("meeting/complete/list")
    @FormUrlEncoded
    suspend fun getCompletedMeetings(
        @Field("count") count: Int,
        @Field("midStr") midStr: String,
    ): BaseResp<MutableList<MeetingCompleteBean?>?>

    /**
     * meetingMinutes is nullable and is dropped from the form when null, so completeMeeting("m",
     * null) sends only midStr.
     */
    @POST("meeting/complete")
    @FormUrlEncoded
    suspend fun completeMeeting(
        @Field("midStr") midStr: String,
        @Field("meetingMinutes") meetingMinutes: Int?,
    ): BaseResp<Any>

    @POST("meeting/evaluate")
    @FormUrlEncoded
    suspend fun evaluateMeeting(
        @Field("midStr") midStr: String,
        @Field("starNum") starNum: Int,
        @Field("knowledge") knowledge: String,
        @Field("satisfied") satisfied: String,
        @Field("smoothly") smoothly: String,
    ): BaseResp<Any>

    /**
     * consult comes before midStr here, while confirmMeeting takes them in the opposite order.
     */
    @POST("meeting/consult/save")
    @FormUrlEncoded
    suspend fun saveMeetingConsult(
        @Field("consult") consult: String,
        @Field("midStr") midStr: String,
    ): BaseResp<Any>

    /**
     * This call shares midStr and starNum with evaluateMeeting, but it replaces the three text
     * ratings with talkRemark and feedback.
     */
    @POST("meeting/evaluate2")
    @FormUrlEncoded
    suspend fun evaluateMeetingV2(
        @Field("midStr") midStr: String,
        @Field("starNum") starNum: Int,
        @Field("talkRemark") talkRemark: String,
        @Field("feedback") feedback: String,
    ): BaseResp<Any>
}
