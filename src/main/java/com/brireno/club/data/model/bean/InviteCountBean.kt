/*
 * Immutable pair of integer counts, Java-serializable along with its two fields.
 */
package com.brireno.club.data.model.bean

import java.io.Serializable

data class InviteCountBean(
    val inviteCount: Int,
    val totalCount: Int
) : Serializable
