/*
 * Holds one room's counts, ids, name, timing and cover images as a mutable, Java-serializable
 * value with generated equality and copy.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming these fields; serializing an instance works
 * only if every UserBean in userList is serializable too.
 */
@Keep
data class ClubRoomInfo(
    // 当前参与人数
    var joinCount: Int,
    // 房间的最大人数
    var limitCount: Int,
    // 排麦人数
    var orderCount: Int,
    // 公开｜非公开房间
    var privateFlag: Int,
    var roomId: String,
    var roomIdStr: String,
    // 房间名称
    var roomName: String,
    // 房间的麦位数
    var seatCount: Int,
    // 服务器时间
    var serverTime: Long,
    // 开启时间
    var startTime: Long,
    // 通话人数
    var speakCount: Int,
    var uidStr: String,
    var userList: List<UserBean>,
    // 房间封面
    var bgImage1: String,
    // 房间封面
    var bgImage2: String
) : Serializable
