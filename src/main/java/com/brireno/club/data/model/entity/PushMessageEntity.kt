/*
 * Serializable message record that also tells a list adapter which layout to use. Callers fill the
 * fields, then getItemViewType reads type, xmppMessage, user and localUser to return a view-type
 * number.
 */
package com.brireno.club.data.model.entity

import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.ui.base.recyclerview.ItemViewTypeProvider

import java.io.Serializable

class PushMessageEntity() : Serializable, ItemViewTypeProvider {

    var content: String = ""

    var openUrl: String = ""

    var nickName: String = ""

    var avatar: String = ""

    var midStr: String = ""
    /**
     * Unlike time, this defaults to 0 rather than null.
     */
    var meetingTime: Long? = 0

    var fidStr: String = ""
    var faceUrl: String = ""

    var mid: String? = null
    var id: Int = 0
    var time: Long? = null
    var type: Int = 0

    var xmppMessage: XmppMessage? = null


    // 发送方
    var user: UserBean? = null

    // 本地用户
    var localUser: UserBean? = null

    companion object {
        const val MSG_STATUS_PENDING = "msg_status_pending"
        const val MSG_STATUS_FAILURE = "msg_status_failure"
        const val MSG_STATUS_ERROR = "msg_status_error"
    }

    /**
     * When xmppMessage is set, type gives fixed codes 9, 10, 14, 15 or 16. Business cards split
     * into 17 or 18, twine meetings and voice rooms into 19 or 20, and other types into 11 or 12,
     * depending on whether the sender's uidStr matches the local user's. When xmppMessage is null,
     * IM_TIME gives 13 and every other type falls through to 11 or 12.
     */
    override fun getItemViewType(): Int {
        if (xmppMessage != null) {
            when (type) {
                MessageType.MEETING -> return 9 // 线下活动
                MessageType.NOTIFICATION -> return 10 // 通知消息
                MessageType.MEETING_INVITE_WITH_EDIT_TIME,
                MessageType.MEETING_INVITE -> return 14
                MessageType.MEETING_TIME_CONFIRM -> return 15 // 确认时间
                MessageType.NEW_WELCOME -> return 16 // 欢迎
                MessageType.BUSINESS_CARD -> {
                    // 名片交换 左右展示
                    return if (localUser != null && localUser?.uidStr == user?.uidStr) {
                        17 // 我发的
                    } else {
                        18 // 别人发的
                    }
                }
                MessageType.TWINE_MEETING,
                MessageType.VOICE_ROOM -> {
                    return if (localUser != null && localUser?.uidStr == user?.uidStr) {
                        19
                    } else {
                        20
                    }
                }

                else -> {
                    // A null localUser always counts as someone else's message, so 12.
                    if (localUser == null || localUser?.uidStr != user?.uidStr) return 12
                    return 11
                }
            }
        } else {
            when (type) {
                MessageType.IM_TIME -> return 13 // 时间
            }

            if (localUser == null || localUser?.uidStr != user?.uidStr) return 12
            else return 11
        }
    }
}
