/*
 * Stores one chat conversation row in the Room table chat_conversation, and is Serializable so it
 * can be passed between screens. The sender is kept as a JSON string in fromUserStr. The ignored
 * fromUser property rebuilds a UserBean from that string with a new Gson on every read, and gives
 * null when the string is null or empty.
 */
package com.brireno.club.data.model.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.brireno.club.data.model.bean.UserBean
import java.io.Serializable

@Entity(tableName = "chat_conversation")
data class ChatListInfo(
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,
    var midStr: String? = "",
    var status: Int? = null,
    var type: Int? = null,
    var content: String? = null,
    var contentType: Int = 1,
    var fromUserStr: String? = "",
    var fidStr: String? = null,
    var conversationID: String? = null,
    var updateTime: Long = 0L,
    var unreadCount: Int = 0
) : Serializable {
    // Always parsed from the JSON in fromUserStr; the stored value is not read back
    @Ignore
    var fromUser: UserBean? = null
        get() {
            return if (fromUserStr.isNullOrEmpty()) {
                null
            } else {
                Gson().fromJson(fromUserStr, UserBean::class.java)
            }
        }
}
