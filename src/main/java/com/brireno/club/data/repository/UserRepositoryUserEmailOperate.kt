/*
 * Forwards email, code and operateType to operateEmail in order; operateType is not checked or
 * interpreted here.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

internal suspend fun UserRepository.userEmailOperate(
    email: String,
    code: String,
    operateType: Int
): BaseResp<*> {
    return UserRepository.serviceOf(this).operateEmail(email, code, operateType)
}
