/*
 * Room database for ChatListInfo rows, handed out as one lazily built shared instance; callers
 * reach the table through chatConversationDao on whatever getDatabase returns.
 */
package com.brireno.club.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.brireno.club.data.model.entity.ChatListInfo

@Database(
    entities = [ChatListInfo::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun chatConversationDao(): ChatConversationDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // Double-checked locking: the unlocked read of the @Volatile field skips the lock once
            // set, and the second check inside synchronized stops two threads that both saw null
            // from building two databases.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: run {
                    val instance = buildDatabase(context)
                    INSTANCE = instance
                    instance
                }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "proclub_messages.db"
            )
                .build()
        }
    }
}
