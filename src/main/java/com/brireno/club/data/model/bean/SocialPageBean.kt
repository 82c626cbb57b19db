/*
 * A serializable, kept record of an id string, a link and an optional logo.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SocialPageBean(
    var idStr:String,
    var link:String,
    var logo:String?
) : Serializable
