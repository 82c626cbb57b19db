package com.brireno.club.constants

/**
 * Held only in memory; every field returns to its default in a new process.
 */
object LoginState {
    var city :String? = null

    /** 标识用户是否已登录*/
    var loggedIn: Boolean = false

    var countUp: Int = 0

    var countUpAnony: Int = 0

    /** 微信 unionid */
    var unionId: String? = ""

    /** 微信昵称 */
    var nickName: String? = ""

    /** 头像 url */
    var avatarUrl: String? = null

    /** 性别 */
    var sex: Int? = null

    /** 最近一次微信分享的方式 */
    var mode: Int = 0

}
