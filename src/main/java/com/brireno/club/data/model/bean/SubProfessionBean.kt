/*
 * A serializable, shrink-protected pair of an integer id and a name.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SubProfessionBean(
    var id: Int,
    var name: String
) : Serializable
