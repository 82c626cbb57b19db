/*
 * Declares the suspend Retrofit calls for twine rooms, covering matching, detail lookup, sharing,
 * finishing a chat and leaving. Every call is form-encoded, and the room is always identified by
 * the roomIdStr field. Each reply is parsed into BaseResp.
 */
package com.brireno.club.network.api

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.TwineRoomDetailBean
import com.brireno.club.data.model.bean.TwineRoomMatchBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TwineRoomService {
    @POST("twine/room/match")
    @FormUrlEncoded
    suspend fun matchTwineRoom(@Field("roomIdStr") roomIdStr: String): BaseResp<TwineRoomMatchBean?>

    /**
     * enterPwd is a required String and is sent as a plain form field next to roomIdStr.
     */
    @POST("twine/room/detail")
    @FormUrlEncoded
    suspend fun getTwineRoomDetail(
        @Field("roomIdStr") roomIdStr: String,
        @Field("enterPwd") enterPwd: String,
    ): BaseResp<TwineRoomDetailBean?>

    /**
     * As with the club room share call, all user ids travel as one string in uidStrArray.
     */
    @POST("twine/room/share")
    @FormUrlEncoded
    suspend fun shareTwineRoom(
        @Field("roomIdStr") roomIdStr: String,
        @Field("uidStrArray") uidStrArray: String,
    ): BaseResp<Any>

    /**
     * trtcRoomId is a separate field from roomIdStr, so both must be passed. chatSecond is a
     * required Int.
     */
    @POST("twine/room/chat/complete")
    @FormUrlEncoded
    suspend fun completeTwineChat(
        @Field("roomIdStr") roomIdStr: String,
        @Field("trtcRoomId") trtcRoomId: String,
        @Field("chatSecond") chatSecond: Int,
    ): BaseResp<Any>

    @POST("twine/room/leave")
    @FormUrlEncoded
    suspend fun leaveTwineRoom(@Field("roomIdStr") roomIdStr: String): BaseResp<Any>
}
