/*
 * Sends a caller-built OkHttp RequestBody through apiService.report on Dispatchers.IO without
 * inspecting the body.
 */
package com.brireno.club.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

suspend fun UserRepository.userReport(body: RequestBody) = withContext(Dispatchers.IO) {
    apiService.report(body)
}
