/*
 * An immutable, serializable record of a video URL with its duration, width, height and
 * orientation string.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Sound(
    val duration: Int,
    val height: Int,
    val orientation: String,
    val videoUrl: String,
    val width: Int
): Serializable
