/*
 * Passes one question string to apiService.putGoalQuestionReplies on Dispatchers.IO, and any
 * exception from that call reaches the caller.
 */
package com.brireno.club.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserRepository.userGoalQuestionPut(question: String) = withContext(Dispatchers.IO) {
    apiService.putGoalQuestionReplies(question)
}
