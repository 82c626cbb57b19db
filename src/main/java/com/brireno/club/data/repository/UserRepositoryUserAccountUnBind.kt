/*
 * Forwards the numeric accountId to unbindAccount and returns its response unchanged.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

internal suspend fun UserRepository.userAccountUnBind(accountId: Int): BaseResp<*> {
    return UserRepository.serviceOf(this).unbindAccount(accountId)
}
