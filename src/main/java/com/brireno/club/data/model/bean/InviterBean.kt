/*
 * Read-only inviter record; @Keep stops shrinkers from renaming it, and nickName may be null.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class InviterBean(
    val avatar: AvatarBean,
    val nickName: String?,
    val uidStr: String
) : Serializable
