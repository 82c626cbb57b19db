/*
 * Serializable, mutable pair of a send-permission flag and its tip text.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MessageSendStatusBean(var canSendFlag: Int, var canSendTips: String) : Serializable
