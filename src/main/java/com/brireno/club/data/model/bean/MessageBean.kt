package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 普通消息实体
 */
@Keep
data class MessageBean(
    //内容
    val content: String,
    //创建时间
    val createdAt: Long,
    //消息id
    val messageId: Int,
    //用户
    val user: UserBean
) : Serializable
