/*
 * Immutable, Serializable user profile in which every field is a non-null string except sex, which
 * is an integer code.
 */
package com.brireno.club.data.model.bean

import java.io.Serializable

data class WeixinUserBean(
    val city: String,
    val country: String,
    val headimgurl: String,
    val nickname: String,
    val openid: String,
    val province: String,
    val sex: Int,
    val unionid: String
): Serializable {
}
