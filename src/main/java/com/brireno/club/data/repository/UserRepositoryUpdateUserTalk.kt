/*
 * Forwards talkId and talkContent to updateTalk unchanged; any exception it throws reaches the
 * caller.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

internal suspend fun UserRepository.updateUserTalk(
    talkId: Int,
    talkContent: String
): BaseResp<*> {
    return UserRepository.serviceOf(this).updateTalk(talkId, talkContent)
}
