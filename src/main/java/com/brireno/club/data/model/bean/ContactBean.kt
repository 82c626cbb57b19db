package com.brireno.club.data.model.bean

import java.io.Serializable

/**
 * 通讯录好友信息
 */
data class ContactBean(
    val friendCount: Int,
    // 邀请状态标识
    val inviteFlag: Int,
    // 手机本地号码
    val mobile: String,
    // 手机联系人姓名
    val name: String,
    // 好友user 详情
    val user: UserBean
) : Serializable
