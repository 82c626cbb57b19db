/*
 * Holds a follow record's id, an introduction text and the followed user's details.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FollowerBean(
    var focusId: Int,
    var introduce: String,
    // 关注的用户信息
    var user: UserBean
) : Serializable
