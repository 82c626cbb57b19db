package com.brireno.club.database

import androidx.room.Dao
import androidx.room.Query

/**
 * deleteAll removes every row of chat_conversation and must be called from a coroutine.
 */
@Dao
interface ChatConversationDao {

    // 清空表
    @Query("DELETE FROM chat_conversation")
    suspend fun deleteAll()
}
