/*
 * Immutable, Serializable pairing of invite text with an integer type code.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserFriendApplyBean (
    val inviteContent: String,
    val type: Int
): Serializable
