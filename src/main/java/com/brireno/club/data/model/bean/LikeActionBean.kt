/*
 * Mutable, serializable pair of an Int flag and a String, with names kept by @Keep.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LikeActionBean(
    var eachLikeFlag: Int,
    var likeUidStr: String
) : Serializable
