/*
 * Pairs a reassignable numeric id with a name; neither field may be null.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ExperienceBean(
    var id: Int,
    var name: String
) : Serializable
