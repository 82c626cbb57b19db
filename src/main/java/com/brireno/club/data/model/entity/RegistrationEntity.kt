/*
 * Serializable sign-up payload holding a mobile number and code, profile fields, and QQ, Sina and
 * WeChat login ids and tokens.
 */
package com.brireno.club.data.model.entity

import java.io.Serializable

class RegistrationEntity : Serializable {

    var mobile: String? = null

    var code: String? = null

    var nickName: String? = null

    var avatarUrl: String? = null

    // 腾讯
    var qqOpenId: String? = null
    var qqAccessToken: String? = null
    var sinaOpenId: String? = null
    var male: Int = 0
    var country: String? = null
    var province: String? = null
    var city: String? = null

    //微信
    var unionId: String? = null
    var openId: String? = null
    var wxCode: String? = null

    var umengToken: String? = null


    /**
     * Nulls print as blanks. Only the first seven fields appear, so gender, location, WeChat
     * fields and umengToken never show.
     */
    override fun toString(): String {
        return "mobile:${mobile ?: ""}" +
                "  code:${code ?: ""}" +
                "  nickName:${nickName ?: ""}" +
                "  avatarUrl:${avatarUrl ?: ""}" +
                "  qqOpenId:${qqOpenId ?: ""}" +
                "  qqAccessToken:${qqAccessToken ?: ""}" +
                "  sinaOpenId:${sinaOpenId ?: ""}"
    }

    companion object {
        /**
         * A fixed value keeps serialized instances compatible as long as it stays unchanged.
         */
        private const val serialVersionUID: Long = 6007208532531423617L
    }
}
