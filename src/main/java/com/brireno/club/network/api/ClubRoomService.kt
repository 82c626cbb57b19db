/*
 * Declares the suspend Retrofit calls for club rooms, covering how a room is created, joined,
 * left, renamed, listed, booked, shared and destroyed, plus member and role changes. Each path is
 * relative, so it resolves against the base URL of the Retrofit instance that builds this
 * interface. Every call except getRoomHi is form-encoded and sends its arguments as named fields.
 * Each reply is parsed into BaseResp, and a non-2xx HTTP status makes the suspend call throw
 * rather than return.
 */
package com.brireno.club.network.api

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.ClubRoomInfo

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ClubRoomService {
    /**
     * This call takes no arguments, so it needs no form encoding, and Retrofit sends the POST with
     * an empty body.
     */
    @POST("club/room/hi/get")
    suspend fun getRoomHi(): BaseResp<String>

    @FormUrlEncoded
    @POST("club/room/enter")
    suspend fun enterRoom(@Field("roomIdStr") roomIdStr: String): BaseResp<Any>

    @FormUrlEncoded
    @POST("club/room/exit")
    suspend fun exitRoom(@Field("roomIdStr") roomIdStr: String): BaseResp<Any>

    /**
     * startTime is nullable, and Retrofit leaves a null field out of the form, so createRoom(1,
     * "x", null) sends only privateFlag and roomName. The parsed room can also be null.
     */
    @FormUrlEncoded
    @POST("club/room/create")
    suspend fun createRoom(
        @Field("privateFlag") privateFlag: Int,
        @Field("roomName") roomName: String,
        @Field("startTime") startTime: Long?,
    ): BaseResp<ClubRoomInfo?>

    @FormUrlEncoded
    @POST("club/room/createCallback")
    suspend fun createRoomCallback(@Field("roomIdStr") roomIdStr: String): BaseResp<Any>

    @FormUrlEncoded
    @POST("club/room/update")
    suspend fun updateRoom(
        @Field("roomIdStr") roomIdStr: String,
        @Field("roomName") roomName: String,
    ): BaseResp<Any>

    /**
     * All three fields are nullable and each is dropped when null, so listRooms(20, null, null)
     * sends only count=20.
     */
    @FormUrlEncoded
    @POST("club/room/list")
    suspend fun listRooms(
        @Field("count") count: Int?,
        @Field("roomIdStr") roomIdStr: String?,
        @Field("type") type: Int?,
    ): BaseResp<MutableList<ClubRoomInfo?>>

    @FormUrlEncoded
    @POST("club/room/detail")
    suspend fun getRoomDetail(@Field("roomIdStr") roomIdStr: String): BaseResp<ClubRoomInfo?>

    @FormUrlEncoded
    @POST("club/room/order")
    suspend fun orderRoom(@Field("roomIdStr") roomIdStr: String): BaseResp<Any>

    @FormUrlEncoded
    @POST("club/room/user/remove")
    suspend fun removeRoomUser(
        @Field("roomIdStr") roomIdStr: String,
        @Field("uidStr") uidStr: String,
    ): BaseResp<Any>

    @FormUrlEncoded
    @POST("club/room/switchRole")
    suspend fun switchRole(
        @Field("roleId") roleId: Int,
        @Field("roomIdStr") roomIdStr: String,
    ): BaseResp<Any>

    @FormUrlEncoded
    @POST("club/room/destroy")
    suspend fun destroyRoom(@Field("roomIdStr") roomIdStr: String): BaseResp<Any>

    /**
     * uidStrArray is one string, so callers must pack all user ids into that single field value
     * before calling.
     */
    @FormUrlEncoded
    @POST("club/room/share")
    suspend fun shareRoom(
        @Field("roomIdStr") roomIdStr: String,
        @Field("uidStrArray") uidStrArray: String,
    ): BaseResp<Any>
}
