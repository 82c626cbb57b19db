/*
 * Holds an image key and its size; Serializable for Java serialization.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AvatarBean(
    var height: Int,
    var pickey: String,
    var width: Int
) : Serializable {}
