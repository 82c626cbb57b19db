/*
 * Integer codes for push kinds, chat message kinds, session-list rows and messages received over
 * XMPP. The groups reuse the same small numbers, for example 1 is both PUSH_TYPE_ADD_FRIEND and
 * MEETING, so a value means something only next to the field that holds it.
 */
package com.brireno.club.data.model.entity

object MessageType {
    const val PUSH_TYPE_NORMAL = 0
    const val PUSH_TYPE_ADD_FRIEND = 1
    const val PUSH_TYPE_APPLY_FRIEND = 2
    const val PUSH_TYPE_ADD_PHOTO = 3
    const val PUSH_TYPE_COMMON = 4

    const val MESSAGE_PLAIN_TEXT = 0
    const val MESSAGE_PHOTO = 1
    const val MESSAGE_CHALLENGE = 2
    const val MESSAGE_MATCH = 3
    const val MESSAGE_SOUND = 4
    const val MESSAGE_VIDEO = 5
    const val BUSINESS_CARD = 6
    const val TWINE_MEETING = 7
    const val MEETING_INVITE_WITH_EDIT_TIME = 8

    const val VOICE_ROOM = 9

    //以下消息回话列表显示
    const val IM_TIME = 1000


    //以下xmpp接收
    const val MEETING = 1
    /**
     * These XMPP codes share values with the message codes above, and PushMessageEntity matches
     * both groups against one type field.
     */
    const val NOTIFICATION = 2
    const val MEETING_INVITE = 3
    const val MEETING_TIME_CONFIRM = 4
    const val NEW_WELCOME = 5
}
