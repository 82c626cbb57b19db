/*
 * Calls apiService.listLikedMe on Dispatchers.IO, passing the nullable page number and page size
 * as given, nulls included.
 */
package com.brireno.club.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserRepository.userLikeMeList(
    pageNum: Int?,
    pageSize: Int?,
) = withContext(Dispatchers.IO) {
    apiService.listLikedMe(pageNum, pageSize)
}
