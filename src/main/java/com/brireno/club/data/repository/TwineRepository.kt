/*
 * Forwards room-related requests to a Retrofit service, switching each suspend call onto the IO
 * dispatcher and returning the server's BaseResp unchanged; callers share one lazily built
 * instance.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.TwineRoomDetailBean
import com.brireno.club.data.model.bean.TwineRoomMatchBean
import com.brireno.club.network.RetrofitManager
import com.brireno.club.network.api.TwineRoomService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TwineRepository {

    /**
     * Looked up on first access, so RetrofitManager is not touched when the repository is created.
     */
    val service: TwineRoomService by lazy { RetrofitManager.instance.twineService }

    suspend fun roomMatch(roomId: String): BaseResp<TwineRoomMatchBean?>  {
        return withContext(Dispatchers.IO) { service.matchTwineRoom(roomId) }
    }

    /**
     * Passes the message text and its integer type straight through; no check on type happens
     * here.
     */
    suspend fun roomChatComplete(roomId: String,  message: String, type: Int): BaseResp<Any>  {
        return withContext(Dispatchers.IO) { service.completeTwineChat(roomId, message, type) }
    }

    suspend fun roomDetail(roomId: String, userId: String): BaseResp<TwineRoomDetailBean?>  {
        return withContext(Dispatchers.IO) { service.getTwineRoomDetail(roomId, userId) }
    }

    suspend fun leaveRoom(roomId: String): BaseResp<Any>  {
        return withContext(Dispatchers.IO) { service.leaveTwineRoom(roomId) }
    }

    suspend fun roomShare(roomId: String, userId: String): BaseResp<Any> {
        return withContext(Dispatchers.IO) { service.shareTwineRoom(roomId, userId) }
    }

    companion object {
        /**
         * The lazy delegate is synchronized by default, so concurrent first callers all get the
         * same repository.
         */
        val instance: TwineRepository by lazy { TwineRepository() }
    }
}
