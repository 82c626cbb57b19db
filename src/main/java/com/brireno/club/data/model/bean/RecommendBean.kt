package com.brireno.club.data.model.bean

import androidx.annotation.Keep

/**
 * Not Serializable, unlike the other beans; only content may be null.
 */
@Keep
data class RecommendBean(
    val content: String?,
    val tips: String,
    val user: UserBean
)
