package com.brireno.club.constants

/**
 * 用户会话
 */
object UserSession {
    // 用户 token
    var userToken: String? = ""
    // 用户 id
    var userId: String? = ""

    fun updateSession(id: String?) {

    }

}
