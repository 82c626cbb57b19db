/*
 * Fetches apiService.listGoals on Dispatchers.IO and returns its result unchanged.
 */
package com.brireno.club.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserRepository.userGoalList() = withContext(Dispatchers.IO) {
    apiService.listGoals()
}
