/*
 * Returns the listAccounts response as-is, typed so callers read AccountBean items without
 * casting.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.AccountBean
import com.brireno.club.data.model.bean.BaseResp

internal suspend fun UserRepository.userAccountList(): BaseResp<List<AccountBean>> {
    return UserRepository.serviceOf(this).listAccounts()
}
