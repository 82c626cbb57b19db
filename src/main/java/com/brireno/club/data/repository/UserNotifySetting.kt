/*
 * Reads apiService.getNotifySettings on Dispatchers.IO and returns whatever that call returns.
 */
package com.brireno.club.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserRepository.userNotifySetting() = withContext(Dispatchers.IO) {
    apiService.getNotifySettings()
}
