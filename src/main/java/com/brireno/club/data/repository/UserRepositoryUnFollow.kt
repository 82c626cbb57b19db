/*
 * Passes userId to the service's removeFocus and returns that response untouched.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

internal suspend fun UserRepository.unFollow(userId: String): BaseResp<*> {
    return UserRepository.serviceOf(this).removeFocus(userId)
}
