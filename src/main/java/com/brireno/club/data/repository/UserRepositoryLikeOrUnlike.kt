package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.LikeActionBean

/**点赞或取消点赞*/
suspend inline fun UserRepository.likeOrUnlike(userId: String, action: Int): BaseResp<LikeActionBean> =
    serviceOf().likeUser(userId, action)
