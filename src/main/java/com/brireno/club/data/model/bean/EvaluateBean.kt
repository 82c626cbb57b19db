/*
 * Holds a review's content and star count, plus a harvest note that may be null and can be
 * reassigned.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EvaluateBean(
    val content: String?,
    // 好友的收获哲思，作用在FriendMeetBean上面
    var harvest: String?,
    val starNum: Int
) : Serializable
