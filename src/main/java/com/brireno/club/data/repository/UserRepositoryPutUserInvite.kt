/*
 * Submits inviteCode through putInvite and returns the untyped BaseResp reply.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

suspend inline fun UserRepository.putUserInvite(inviteCode: String): BaseResp<Any?> = serviceOf().putInvite(inviteCode)
