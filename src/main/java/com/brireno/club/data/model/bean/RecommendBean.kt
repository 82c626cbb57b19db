package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only content may be null.
 */
@Keep
data class RecommendBean(
    val content: String?,
    val tips: String,
    val user: UserBean
) : Serializable
