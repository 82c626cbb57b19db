/*
 * Serializable thank-you record with its id, message text and the sending user.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ProfileAppreciateBean(
    var id: Int,//感谢ID
    var thankContent: String,//感谢内容
    var user: UserBean//给你感谢的人
) : Serializable
