/*
 * Mutable login result holding a token, a status and two user beans, which must themselves be
 * serializable.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LoginBean(
    var accessToken: String,
    var status: Int,
    var user: UserBean,
    var weixinUser: WeixinUserBean
): Serializable
