/*
 * Exposes friend, user-search, user-data and post operations to the UI by running each request
 * inside launchOnIO and passing the result to handlingHttpResponse. Every public method takes the
 * same path: it calls a PostRepository or UserRepository singleton, converts the reply with
 * toHttpResponse, and its success lambda posts either the decoded body or a flag to one of the
 * fields below. Only sendPost supplies a failure lambda, so when any other request fails its field
 * receives nothing from this class. The methods share no state besides these holders and can be
 * called in any order.
 */
package com.brireno.club.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.brireno.club.base.SingleLiveData
import com.brireno.club.data.model.bean.PostBean
import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.data.model.bean.UserDataCheckBean
import com.brireno.club.data.model.bean.UserFriendRequestBean
import com.brireno.club.data.repository.PostRepository
import com.brireno.club.data.repository.UserRepository
import com.brireno.club.ui.base.BaseViewModel
import okhttp3.RequestBody

class HomeViewModel : BaseViewModel() {
    /**
     * The MutableLiveData fields keep their latest value for lists and user data, while one-off
     * outcomes are held in SingleLiveData. postValue is used throughout because it can be called
     * from any thread and hands the value to observers on the main thread.
     */
    val userDataLiveData = MutableLiveData<UserDataCheckBean>()
    val friendListLiveData =
        MutableLiveData<List<UserBean>>()
    val friendReceiveListLiveData =
        MutableLiveData<List<UserBean>>()
    val friendRequestListLiveData =
        MutableLiveData<List<UserFriendRequestBean>>()
    val userSearchResult =
        SingleLiveData<List<UserBean>>()
    /**
     * Each Boolean result here is posted only as true, on success. sendPostResult is the only one
     * that is also set to false.
     */
    val friendApplyResult = SingleLiveData<Boolean>()
    val friendRemoveResult = SingleLiveData<Boolean>()
    val friendRequestRemoveResult = SingleLiveData<Boolean>()
    val friendConfirmResult = SingleLiveData<Boolean>()
    val sendPostResult = SingleLiveData<Boolean>()
    val historyPostList = SingleLiveData<List<PostBean>>()
    val postRemoveResult = SingleLiveData<Boolean>()
    val widgetPosts = MutableLiveData<List<PostBean>>()

    /**
     * Kotlin lets a property and a function share the name historyPostList. A call with no
     * arguments asks the repository for pageSize 10, page 0 and lastId null.
     */
    fun historyPostList(
        pageSize: Int = 10,
        page: Int = 0,
        lastId: Long? = null,
    ) {
        launchOnIO {
            val response =
                PostRepository.instance.historyPostList(pageSize, page, lastId)
            // The explicit type argument makes handlingHttpResponse decode the body as a list of
            // posts, which is posted unchanged.
            handlingHttpResponse<List<PostBean>>(response.toHttpResponse(), { postList ->
                historyPostList.postValue(postList)
            })
        }
    }

    fun postRemove(feedId: String) {
        launchOnIO {
            val response = PostRepository.instance.postRemove(feedId)
            // The body is read as Any? and thrown away, so reaching the success lambda is the only
            // thing that sets postRemoveResult to true.
            handlingHttpResponse<Any?>(response.toHttpResponse(), {
                postRemoveResult.postValue(true)
            })
        }
    }

    fun sendPost(body: RequestBody) {
        launchOnIO {
            val response = PostRepository.instance.sendPost(body)
            handlingHttpResponse<Any?>(response.toHttpResponse(), {
                sendPostResult.postValue(true)
            }, {
                // Only this call passes a failure handler, so sendPostResult can also carry false.
                // The qualifier makes handlingApiExceptions resolve to this view model from inside
                // the lambda.
                this@HomeViewModel.handlingApiExceptions(it)
                sendPostResult.postValue(false)
            })
        }
    }

    fun updateWidget() {
        launchOnIO {
            // Each successful fetch replaces widgetPosts with the new list instead of merging it
            // with earlier results.
            val response = PostRepository.instance.widgetPostList(1)
            handlingHttpResponse<List<PostBean>>(response.toHttpResponse(), {
                widgetPosts.postValue(it)
            })
        }
    }

    fun userFriendApply(userId: String? = null, content: String? = null) {
        launchOnIO {
            val response =
                UserRepository.instance.applyFriend(userId, content)
            handlingHttpResponse<Any?>(response.toHttpResponse(), {
                friendApplyResult.postValue(true)
            })
        }
    }

    fun userFriendConfirm(requestId: Int, code: String?) {
        launchOnIO {
            val response =
                UserRepository.instance.confirmFriend(requestId, code)
            handlingHttpResponse<Any?>(response.toHttpResponse(), {
                friendConfirmResult.postValue(true)
            })
        }
    }

    fun userFriendRemove(userId: String?) {
        launchOnIO {
            val response = UserRepository.instance.removeFriend(userId)
            handlingHttpResponse<Any?>(response.toHttpResponse(), {
                friendRemoveResult.postValue(true)
            })
        }
    }

    fun userFriendRequestRemove(requestId: Int) {
        launchOnIO {
            val response =
                UserRepository.instance.removeFriendRequest(requestId)
            // The body is decoded as List<UserBean> but the value is never used. Only true is
            // posted.
            handlingHttpResponse<List<UserBean>>(response.toHttpResponse(), {
                friendRequestRemoveResult.postValue(true)
            })
        }
    }

    fun userSearch(mobile: String) {
        launchOnIO {
            val response = UserRepository.instance.searchUsers(mobile)
            // Whatever list handlingHttpResponse decodes is posted as is, including an empty one.
            handlingHttpResponse<List<UserBean>>(response.toHttpResponse(), {
                userSearchResult.postValue(it)
            })
        }
    }

    fun getFriendList() {
        launchOnIO {
            val response = UserRepository.instance.listAllFriends()
            handlingHttpResponse<List<UserBean>>(response.toHttpResponse(), {
                friendListLiveData.postValue(it)
            })
        }
    }

    fun getFriendReceiveList() {
        launchOnIO {
            val response = UserRepository.instance.listReceivedFriends()
            handlingHttpResponse<List<UserBean>>(response.toHttpResponse(), {
                friendReceiveListLiveData.postValue(it)
            })
        }
    }

    fun getFriendRequestList() {
        launchOnIO {
            val response = UserRepository.instance.listFriendRequests()
            handlingHttpResponse<List<UserFriendRequestBean>>(response.toHttpResponse(), {
                friendRequestListLiveData.postValue(it)
            })
        }
    }

    /**
     * Each successful check overwrites userDataLiveData with the newest UserDataCheckBean.
     */
    fun getUserData() {
        launchOnIO {
            val response = UserRepository.instance.checkUserData()
            handlingHttpResponse<UserDataCheckBean>(response.toHttpResponse(), {
                userDataLiveData.postValue(it)
            })
        }
    }
}
