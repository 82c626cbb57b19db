/*
 * Immutable, Serializable request record whose attached user is optional and defaults to null when
 * omitted.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserFriendRequestBean(
    val id: Int,
    val mobile: String,
    val type: Int,
    val user: UserBean? = null
): Serializable
