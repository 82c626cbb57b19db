/*
 * Serializable holder for two integer flags, checkFlag and confirmFlag.
 */
package com.brireno.club.data.model.bean

import java.io.Serializable

data class MessageMeetingTimeCheckBean(
    val checkFlag: Int,
    val confirmFlag: Int
) : Serializable
