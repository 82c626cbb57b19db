/*
 * Exposes a user's friend list and the outcome of share actions to the UI through single-event
 * holders. Each action launches a coroutine in viewModelScope, calls a repository singleton,
 * converts its reply with toHttpResponse and passes it to handlingHttpResponse with a success
 * lambda. That lambda is the only place a value is posted. All three share actions post true into
 * the same shareResult, so an observer cannot tell which one succeeded.
 */
package com.brireno.club.ui.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brireno.club.base.SingleLiveData
import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.data.repository.ClubRepository
import com.brireno.club.data.repository.TwineRepository
import com.brireno.club.data.repository.UserRepository
import com.brireno.club.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class FriendViewModel : BaseViewModel() {
    private val friendLiveData = MutableLiveData<Any>()
    private val userFriendList = SingleLiveData<List<UserBean>>()
    private val shareResult = SingleLiveData<Boolean>()

    fun getUserFriendList(): SingleLiveData<List<UserBean>> {
        return userFriendList
    }

    fun getShareResult(): SingleLiveData<Boolean> {
        return shareResult
    }

    /**
     * 获取用户好友列表
     */
    fun getUserFriendList(userId: Int?) {
        // The coroutine is tied to this ViewModel and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val repo = UserRepository.instance
            // Only a success lambda is passed here, and it posts the decoded list to
            // userFriendList.
            handlingHttpResponse(
                repo.listFriends(userId).toHttpResponse(),
                { data: List<UserBean> ->
                    userFriendList.postValue(data)
                }
            )
        }
    }

    /**
     * 房间分享
     * @param roomId String 房间ID
     * @param userId String 要分享到哪个userId
     */
    fun roomShare(roomId: String, userId: String) {
        viewModelScope.launch {
            val repo = TwineRepository.instance
            // The reply body is typed Any? and ignored, because only success matters.
            handlingHttpResponse<Any?>(repo.roomShare(roomId, userId).toHttpResponse(), {
                shareResult.postValue(true)
            })
        }
    }

    /**
     * 用户分享
     */
    fun userShare(meUserId: String, userId: String) {
        viewModelScope.launch {
            val repo = UserRepository.instance
            handlingHttpResponse<Any?>(
                repo.shareUser(meUserId, userId).toHttpResponse(),
                {
                    shareResult.postValue(true)
                }
            )
        }
    }

    /**
     * Voice房间分享
     * @param roomId String 房间ID
     * @param userId String 要分享到哪个userId
     */
    fun voiceRoomShare(roomId: String, userId: String) {
        viewModelScope.launch {
            val repo = ClubRepository.instance
            // This uses ClubRepository rather than TwineRepository, but it reports through the
            // same shareResult as roomShare.
            handlingHttpResponse<Any?>(repo.roomShare(roomId, userId).toHttpResponse(), {
                shareResult.postValue(true)
            })
        }
    }
}
