/*
 * Serializable post record joining text, picture, sound, video and the posting user.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every field is non-null.
 */
@Keep
data class PostBean(
    val content: String,
    val contentType: Int,
    val createdAt: Long,
    val feedId: String,
    val picture: String,
    val sound: Sound,
    val user: UserBean,
    val video: Video
): Serializable
