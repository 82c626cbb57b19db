/*
 * Passes the string page id to apiService.deleteSocialPages on Dispatchers.IO and returns that
 * call's result.
 */
package com.brireno.club.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserRepository.userSocialPageDelete(pageId: String) = withContext(Dispatchers.IO) {
    apiService.deleteSocialPages(pageId)
}
