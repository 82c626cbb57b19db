/*
 * Forwards the goal id, year and title unchanged to apiService.updateGoal, switching to
 * Dispatchers.IO for the call.
 */
package com.brireno.club.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserRepository.userGoalUpdate(
    goalId: Int,
    year: Int,
    title: String,
) = withContext(Dispatchers.IO) {
    apiService.updateGoal(goalId, year, title)
}
