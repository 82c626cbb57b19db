/*
 * Forwards the setting type, value and extra to apiService.updateNotifySettings on Dispatchers.IO;
 * each is nullable and passed as given.
 */
package com.brireno.club.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserRepository.userNotifyUpdate(
    settingType: Int?,
    settingValue: Int?,
    extra: Int?,
) = withContext(Dispatchers.IO) {
    apiService.updateNotifySettings(settingType, settingValue, extra)
}
