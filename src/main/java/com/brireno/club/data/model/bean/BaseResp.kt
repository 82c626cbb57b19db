/*
 * Wraps a typed data payload with nullable result, message and encrypt fields.
 */
package com.brireno.club.data.model.bean

data class BaseResp<out T>(
    val result: Int?,
    val message:String?,
    val encrypt :String?,
    val data: T
)
