/*
 * A serializable record with a fixed id, an editable name and icon URL, and optional content.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TalkArrayBean(
    var content: String?,
    val id: Int,
    var name: String,
    var iconUrl: String
) : Serializable
