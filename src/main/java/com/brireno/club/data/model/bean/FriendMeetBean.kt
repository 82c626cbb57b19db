/*
 * Links a meeting's reason, publisher and friend; only tips and evaluate may be null, and only
 * they can be reassigned.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FriendMeetBean(
    // 见面事由
    val content: String,
    // 好友信息
    val friend: UserBean,
    // 后台标注数据
    var tips: String?,
    // 发布者的信息
    val user: UserBean,
    var evaluate: EvaluateBean?
) : Serializable
