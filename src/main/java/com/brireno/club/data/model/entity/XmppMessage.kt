/*
 * Describes one chat message record that Gson fills from a JSON object, with each capitalized JSON
 * key mapped to a field. A helper parses a JSON string into an instance, returning null on
 * malformed JSON. Because the class is Serializable, instances can also pass through Java
 * serialization.
 */
package com.brireno.club.data.model.entity

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.brireno.club.data.model.bean.UserBean
import java.io.Serializable

/**
 * Keeps the class and its field names through code shrinking, so that Gson's reflection still
 * matches the keys.
 */
@Keep
data class XmppMessage(
        //消息内容
        @SerializedName("Content")
        var content: String,
        //群id
        @SerializedName("MidStr")
        var midStr: String,
        //群的状态
        @SerializedName("Status")
        var status: Int,
        //群名
        @SerializedName("Title")
        var title: String,
        @SerializedName("Type")
        var type: Int,
        @SerializedName("User")
        var user: UserBean,
        //截至时间
        @SerializedName("MeetingTime")
        var meetingTime: Long,
        //有些聊天消息会带有url
        @SerializedName("Url")
        var url: String?,
        //房间Id
        @SerializedName("RoomIdStr")
        var roomIdStr: String,
        //有些消息会带有头像
        @SerializedName("Icon")
        var iconUrl: String?,
        @SerializedName("NotifyFlag")
        var notifyFlag: Int
) : Serializable {
    companion object {
        /**
         * A new Gson instance is created on every call.
         */
        fun jsonToXmppMessage(source: String?): XmppMessage? {
            var xmppMessage: XmppMessage? = null
            val gson = Gson()
            try {
                // An anonymous TypeToken subclass supplies the target type, and when parsing
                // throws, the variable stays null.
                xmppMessage = gson.fromJson<XmppMessage>(source, object : TypeToken<XmppMessage>() {}.type)
            } catch (e: JsonSyntaxException) {
                // Only JsonSyntaxException is caught here, so any other exception from Gson
                // reaches the caller.
                e.printStackTrace()
            }
            return xmppMessage
        }
    }
}
