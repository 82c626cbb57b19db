package com.brireno.club.constants

/**
 * 用户会话
 */
object UserSession {
    // 微博昵称
    var nickName: String? = ""
    // 微博 openId
    var openId: String? = ""

    fun updateSession(id: String?) {

    }

}
