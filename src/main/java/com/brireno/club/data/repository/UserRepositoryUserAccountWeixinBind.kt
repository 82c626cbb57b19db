/*
 * Sends the given code alone to bindWeixinAccount and returns its response unchanged.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

internal suspend fun UserRepository.userAccountWeixinBind(code: String): BaseResp<*> {
    return UserRepository.serviceOf(this).bindWeixinAccount(code)
}
