/*
 * Declares the suspend Retrofit calls for messages, covering a message check, a paged message
 * list, the unread count, a send permission check, meeting status and time queries, and an SMS
 * notice. Calls that take arguments are form-encoded. Nullable reply types mean callers must
 * handle a BaseResp that carries no bean.
 */
package com.brireno.club.network.api

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.MessageBean
import com.brireno.club.data.model.bean.MessageCheckBean
import com.brireno.club.data.model.bean.MessageMeetingStatusBean
import com.brireno.club.data.model.bean.MessageMeetingTimeCheckBean
import com.brireno.club.data.model.bean.MessageSendStatusBean
import com.brireno.club.data.model.bean.UnreadCountBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MessageService {
    @POST("message/check")
    suspend fun checkMessages(): BaseResp<MessageCheckBean>

    /**
     * Both this call and getMeetingTimeStatus take only midStr and parse a
     * MessageMeetingTimeCheckBean, but they post to different paths.
     */
    @POST("message/meeting/time/check")
    @FormUrlEncoded
    suspend fun checkMeetingTime(@Field("midStr") midStr: String): BaseResp<MessageMeetingTimeCheckBean?>

    @POST("message/meeting/time/status")
    @FormUrlEncoded
    suspend fun getMeetingTimeStatus(@Field("midStr") midStr: String): BaseResp<MessageMeetingTimeCheckBean?>

    /**
     * Both fields are non-null Ints, so each request always sends count and messageId.
     */
    @POST("message/list")
    @FormUrlEncoded
    suspend fun getMessages(
        @Field("count") count: Int,
        @Field("messageId") messageId: Int,
    ): BaseResp<MutableList<MessageBean?>?>

    @POST("message/unread/count")
    suspend fun getUnreadCount(): BaseResp<UnreadCountBean?>

    @POST("message/can/send")
    @FormUrlEncoded
    suspend fun checkCanSend(@Field("uidStr") uidStr: String): BaseResp<MessageSendStatusBean?>

    /**
     * msgType is nullable and is omitted when null, leaving midStr as the only field.
     */
    @POST("message/meeting/status")
    @FormUrlEncoded
    suspend fun getMeetingStatus(
        @Field("midStr") midStr: String,
        @Field("msgType") msgType: Int?,
    ): BaseResp<MessageMeetingStatusBean?>

    @POST("message/sms/notify")
    @FormUrlEncoded
    suspend fun notifySms(@Field("uidStr") uidStr: String): BaseResp<Any>
}
