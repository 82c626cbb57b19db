package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import com.brireno.club.ui.base.recyclerview.ItemViewTypeProvider
import java.io.Serializable

@Keep
data class MeetingBean(
    val evaluateFlag: Int,
    val matchConfirmFlag: Int,
    val confirmFlag: Int,
    var matchUser: UserBean? = null,
    var consult: String? = null,
    var matchConsult: String? = null,
    var matchUserTalkArray: List<TalkArrayBean>? = null,
    var matchUserTopicArray: List<TopicArrayBean>? = null,
    val meetingTime: Long,
    var serverTime: Long,
    var meetingMinutes: Int = 45,
    var roomId: String?,
    val midStr: String,
    val seq: Int,
    val status: Int = MeetingState.MATCHING,
    var talk: String? = null,
    var topicArray: List<TopicArrayBean>? = null,
    var updateTimeFlag: Int
) : Serializable, ItemViewTypeProvider {

    /**
     * The meeting status codes; itemViewType maps each one to a view type.
     */
    object MeetingState {
        const val MATCHING = 0
        const val MATCHED = 1
        const val CONFIRMED = 2
        const val CANCELED = 3
        const val COMPLETED = 4
    }

    // Maps the meeting status to a list item view type; any other status uses the last type
    override fun getItemViewType(): Int {
            // CANCELED and COMPLETED share view type 8.
            return when (status) {
                MeetingState.MATCHING -> 5
                MeetingState.MATCHED -> 6
                MeetingState.CONFIRMED -> 7
                else -> 8
            }
        }
}
