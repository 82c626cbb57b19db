/*
 * Holds an optional email and three integer push settings; @Keep stops shrinkers from renaming or
 * removing it.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SettingNotificationBean(

    var email: String?,

    var pushByEmail: Int,

    var pushBySms: Int,

    var pushFlag: Int

) : Serializable
