/*
 * Runs apiService.deleteGoal for the given goal id on Dispatchers.IO and returns its result.
 */
package com.brireno.club.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserRepository.userGoalDelete(goalId: Int) = withContext(Dispatchers.IO) {
    apiService.deleteGoal(goalId)
}
