/*
 * A topic id and name with a selection flag that defaults to false.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TopicArrayBean(
    val id: Int,
    val name: String,
    var isSelected: Boolean = false
) : Serializable
