/*
 * Fetches a user's friends through listFriendsPaged, forwarding the nullable page and pageSize as
 * they are and returning the response unchanged.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.FollowerBean

suspend inline fun UserRepository.friendList(userId: String, page: Int?, pageSize: Int?): BaseResp<List<FollowerBean>> =
    serviceOf().listFriendsPaged(userId, page, pageSize)
