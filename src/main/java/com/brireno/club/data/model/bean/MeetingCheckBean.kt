/*
 * Carries meeting limit, coin, guide-step and flag values as a Serializable data holder with no
 * logic of its own.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only perfectFlag and profileFlag may be null.
 */
@Keep
data class MeetingCheckBean(
    val meetingLimitCount: Int,
    val nextWeekFlag: Int,
    val orderFlag: Int,
    var perfectFlag: Int?,
    var profileFlag: Int?,
    val guideStep: Int,
    val coins: Int,
    val guideTips1: String,
    val guideTips2: String,
    val meetingCoins: Int,
    var absentReason : List<String>
) : Serializable
