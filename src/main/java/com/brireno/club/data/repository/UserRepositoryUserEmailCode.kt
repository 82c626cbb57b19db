/*
 * Passes email to sendEmailCode, found via UserRepository.serviceOf(this), and returns that
 * response.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

internal suspend fun UserRepository.userEmailCode(email: String): BaseResp<*> {
    return UserRepository.serviceOf(this).sendEmailCode(email)
}
