/*
 * Runs apiService.searchUsersByKeyword with the keyword and the non-null page number and size on
 * Dispatchers.IO, returning its result.
 */
package com.brireno.club.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserRepository.userSearch(
    keyword: String,
    pageNum: Int,
    pageSize: Int,
) = withContext(Dispatchers.IO) {
    apiService.searchUsersByKeyword(keyword, pageNum, pageSize)
}
