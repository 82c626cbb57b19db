/*
 * Asks serviceOf() for a user's followers through listFollowers, passing page and pageSize on even
 * when they are null.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.FollowerBean

suspend inline fun UserRepository.followerList(userId: String, page: Int?, pageSize: Int?): BaseResp<List<FollowerBean>> =
    serviceOf().listFollowers(userId, page, pageSize)
