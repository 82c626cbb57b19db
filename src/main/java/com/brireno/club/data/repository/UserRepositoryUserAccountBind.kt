/*
 * Forwards all five arguments to bindAccount in the same order; a null status is passed on
 * unchanged.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

internal suspend fun UserRepository.userAccountBind(
    account: String,
    bindType: Int,
    openId: String,
    unionId: String,
    status: Int?
): BaseResp<*> {
    return UserRepository.serviceOf(this)
        .bindAccount(account, bindType, openId, unionId, status)
}
