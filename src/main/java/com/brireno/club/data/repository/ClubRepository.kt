/*
 * Lets callers await each club room request from any coroutine without blocking their own thread.
 * Each method switches to the IO dispatcher and passes its arguments, unchanged and in order, to
 * one method of the lazily fetched club service. It returns that method's BaseResp as is. Nothing
 * is checked, mapped or cached here, and withContext passes any exception from the service on to
 * the caller. Some wrapper names differ from the service method they call, such as leaveRoom
 * calling exitRoom.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.ClubRoomInfo
import com.brireno.club.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Repository for club room APIs; every call runs on the IO dispatcher.
class ClubRepository {

    companion object {
        /**
         * Kotlin lazy is synchronized by default, so threads that first access it at the same time
         * still share one repository.
         */
        val instance by lazy { ClubRepository() }
    }

    /**
     * Fetched on the first request rather than at construction, so RetrofitManager only needs to
     * be ready by then.
     */
    private val service by lazy { RetrofitManager.instance.clubService }

    suspend fun createRoom(
        roomType: Int,
        roomName: String,
        interestId: Long?
    ): BaseResp<ClubRoomInfo?> = withContext(Dispatchers.IO) {
        // A null interestId is passed through unchanged.
        service.createRoom(roomType, roomName, interestId)
    }

    suspend fun roomShare(
        roomId: String,
        communityIdentity: String
    ): BaseResp<Any?> = withContext(Dispatchers.IO) {
        service.shareRoom(roomId, communityIdentity)
    }

    suspend fun createRoomCallback(
        createRoomId: String
    ): BaseResp<Any?> = withContext(Dispatchers.IO) {
        service.createRoomCallback(createRoomId)
    }

    suspend fun enterRoom(roomId: String): BaseResp<Any?> = withContext(Dispatchers.IO) {
        service.enterRoom(roomId)
    }

    suspend fun getSayHi(): BaseResp<String> = withContext(Dispatchers.IO) {
        service.getRoomHi()
    }

    suspend fun leaveRoom(roomId: String): BaseResp<Any?> = withContext(Dispatchers.IO) {
        service.exitRoom(roomId)
    }

    suspend fun roomDestroy(roomId: String): BaseResp<Any?> = withContext(Dispatchers.IO) {
        service.destroyRoom(roomId)
    }

    suspend fun roomDetail(roomId: String): BaseResp<ClubRoomInfo?> = withContext(Dispatchers.IO) {
        service.getRoomDetail(roomId)
    }

    suspend fun roomList(
        pageNum: Int?,
        keywords: String?,
        pageSize: Int?
    ): BaseResp<MutableList<ClubRoomInfo?>> = withContext(Dispatchers.IO) {
        // All three paging arguments may be null and are forwarded without defaults.
        service.listRooms(pageNum, keywords, pageSize)
    }

    suspend fun roomOrder(roomId: String): BaseResp<Any?> = withContext(Dispatchers.IO) {
        service.orderRoom(roomId)
    }

    suspend fun roomUpdate(
        roomId: String,
        ancImgName: String
    ): BaseResp<Any?> = withContext(Dispatchers.IO) {
        service.updateRoom(roomId, ancImgName)
    }

    suspend fun roomUserRemove(
        userId: String,
        roomId: String
    ): BaseResp<Any?> = withContext(Dispatchers.IO) {
        // userId comes before roomId in both this signature and the service call.
        service.removeRoomUser(userId, roomId)
    }

    suspend fun switchRole(
        mySeat: Int,
        roomId: String
    ): BaseResp<Any?> = withContext(Dispatchers.IO) {
        service.switchRole(mySeat, roomId)
    }
}
