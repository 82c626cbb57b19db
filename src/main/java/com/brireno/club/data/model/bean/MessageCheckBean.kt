package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 喜欢你的和相互喜欢的人的头像列表
 */
@Keep
data class MessageCheckBean(
//相互喜欢的人的头像列表
    var likeEachAvatarList: List<LikeEachAvatar>,

    //喜欢你的人的头像列表
    var likeMeAvatarList: List<LikeEachAvatar>,

    //相互喜欢的新消息数目
    var newLikeEachCount: Int,

    //喜欢你的新消息数目
    var newLikeMeCount: Int
) : Serializable {

    //喜欢你的的图片
    @Keep
    data class LikeEachAvatar(
        var height: Int? = 0,
        var pickey: String? = null,
        var width: Int? = 0,
        //自己本地虚拟的头像
        var iconRes: Int? = 0
    ) : Serializable
}
