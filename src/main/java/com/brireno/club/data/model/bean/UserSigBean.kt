/*
 * Mutable holder for an app id, user id and signature; unlike its neighbours here it is not
 * Serializable.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep

@Keep
data class UserSigBean(
        var sdkAppId: Int,
        var userId: String,
        var userSig: String)
