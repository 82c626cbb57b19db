/*
 * Immutable, Serializable video metadata whose orientation is free text, so callers compare
 * strings rather than enum values.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Video(
    val duration: Int,
    val height: Int,
    val orientation: String,
    val videoUrl: String,
    val width: Int
): Serializable
