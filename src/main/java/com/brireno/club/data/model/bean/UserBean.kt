package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A user as the server sends it (user/get, user/profile, user/login, the friend lists).
 */
@Keep
data class UserBean(
    var uidStr: String = "",
    var userName: String? = null,
    var avatarUri: String = "",
    var mobile: String? = null
) : Serializable
