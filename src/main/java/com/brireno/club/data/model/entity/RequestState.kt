/*
 * Closed set of request states, each carrying a message. Success defaults to blank.
 */
package com.brireno.club.data.model.entity

sealed class RequestState(val msg: String) {
    class Loading(msg: String = "加载中") : RequestState(msg)
    class Success(msg: String = "") : RequestState(msg)
    class Fail(msg: String = "发送请求失败") : RequestState(msg)
}
