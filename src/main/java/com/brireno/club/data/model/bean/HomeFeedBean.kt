/*
 * One home feed entry carrying meet and recommendation data, plus a type that picks how the list
 * shows it.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import com.brireno.club.ui.base.recyclerview.ItemViewTypeProvider
import java.io.Serializable

@Keep
data class HomeFeedBean(
    val feedId: String,
    // 好友见面数据
    val friendMeet: FriendMeetBean,
    // 是否点赞标识
    val likeFlag: Int,
    val likeUidStr: String,
    val recommend: RecommendBean,
    // 首页类型
    val type: Int
) : ItemViewTypeProvider, Serializable {

    /**
     * Type 1 maps to 0, types 2 and 3 map to 3, and any other value, such as 5, maps to 4.
     */
    override fun getItemViewType(): Int = when (type) {
        1 -> 0
        2, 3 -> 3
        else -> 4
    }
}
