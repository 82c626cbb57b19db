package com.brireno.club.database

import androidx.room.Dao
import androidx.room.Query
import com.brireno.club.data.model.entity.ChatListInfo

/**
 * deleteAll removes every row of chat_conversation and must be called from a coroutine; getAll
 * lists the conversations, the latest first.
 */
@Dao
interface ChatConversationDao {

    // 清空表
    @Query("DELETE FROM chat_conversation")
    suspend fun deleteAll()

    @Query("SELECT * FROM chat_conversation ORDER BY updateTime DESC")
    suspend fun getAll(): List<ChatListInfo>
}
