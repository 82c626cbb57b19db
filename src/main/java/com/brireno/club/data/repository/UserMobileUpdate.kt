/*
 * Sends the new mobile number and its verify code to apiService.updateMobile on Dispatchers.IO.
 */
package com.brireno.club.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserRepository.userMobileUpdate(
    mobile: String,
    verifyCode: String
) = withContext(Dispatchers.IO) {
    apiService.updateMobile(mobile, verifyCode)
}
