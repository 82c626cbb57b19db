package com.brireno.club.data.repository

import com.brireno.club.network.api.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.z

/**
 * Only one instance exists; callers go through instance because the constructor is private.
 */
class UserRepository private constructor() {

    /**
     * The service is looked up on the first request, not when the repository is created.
     */
    private val service: UserService by lazy { ApiProvider.userService }

    /**
     * 更新用户信息
     */
    suspend fun userUpdate(body: z) = withContext(Dispatchers.IO) {
        // Every method switches to Dispatchers.IO, so callers may call from the main thread;
        // exceptions from the service are not caught here and reach the caller.
        service.updateUser(body)
    }

    /**
     * 获取用户信息
     * @param userId
     */
    suspend fun getProfile(userId: String) = withContext(Dispatchers.IO) {
        service.getProfile(userId)
    }

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(userId: String? = null) = withContext(Dispatchers.IO) {
        // A null userId is passed to getUser unchanged; no default is filled in here.
        service.getUser(userId)
    }

    /**
     * 更新 token
     */
    suspend fun updateToken(token: String) = withContext(Dispatchers.IO) {
        service.updateToken(token)
    }

    /**
     * 注销账号
     */
    suspend fun userAccountCancel(id: Int) = withContext(Dispatchers.IO) {
        service.cancelAccount(id = id)
    }

    /**
     * 获取感谢卡列表
     */
    suspend fun userAppreciateCardList(userId: String?, page: Int?, pageSize: Int?) =
        withContext(Dispatchers.IO) {
            // Null page or pageSize is forwarded as is, with no paging defaults.
            service.listThankCards(userId, page, pageSize)
        }

    /**
     * 检查用户信息
     */
    suspend fun userDataCheck() = withContext(Dispatchers.IO) {
        service.checkUserData()
    }

    /**
     * 申请添加好友
     */
    suspend fun userFriendApply(userId: String, remark: String) = withContext(Dispatchers.IO) {
        service.applyFriend(userId, remark)
    }

    /**
     * 同意添加好友
     */
    suspend fun userFriendConfirm(id: Int, remark: String) = withContext(Dispatchers.IO) {
        service.confirmFriend(id = id, remark = remark)
    }

    /**
     * 查询好友列表
     */
    suspend fun userFriendList(type: Int?) = withContext(Dispatchers.IO) {
        // userFriendList(null) still calls listFriendsByType, not the no-argument listFriends.
        service.listFriendsByType(type = type)
    }

    /**
     * 查询好友列表
     */
    suspend fun userFriendList() = withContext(Dispatchers.IO) {
        service.listFriends()
    }

    /**
     * 查询申请加为好友的列表
     */
    suspend fun userFriendReceiveList() = withContext(Dispatchers.IO) {
        service.listFriendRequestsReceived()
    }

    suspend fun userFriendRemove(userId: String) = withContext(Dispatchers.IO) {
        service.removeFriend(userId)
    }

    suspend fun userFriendRequestList() = withContext(Dispatchers.IO) {
        service.listFriendRequests()
    }

    suspend fun userFriendRequestRemove(id: Int) = withContext(Dispatchers.IO) {
        service.removeFriendRequest(id)
    }

    /**
     * 获取trtc sig
     */
    suspend fun userGetTRTCSig() = withContext(Dispatchers.IO) {
        service.getTrtcUserSig()
    }

    /**
     * 提交邀请码
     * @param code
     */
    suspend fun userInviteCodePut(code: String) = withContext(Dispatchers.IO) {
        service.putInviteCode(code)
    }

    suspend fun userLogin(body: z) = withContext(Dispatchers.IO) {
        service.login(body)
    }

    suspend fun userMobileCheckCode(code: String) = withContext(Dispatchers.IO) {
        service.checkMobileCode(code)
    }

    suspend fun userMobileSendCode(mobile: String) = withContext(Dispatchers.IO) {
        service.sendMobileCode(mobile)
    }

    suspend fun userSearch(keyword: String) = withContext(Dispatchers.IO) {
        service.searchUsers(keyword)
    }

    suspend fun userSendCode() = withContext(Dispatchers.IO) {
        service.sendCode()
    }

    suspend fun userShare(userId: String, target: String) = withContext(Dispatchers.IO) {
        service.shareUsers(userId = userId, toUserId = target)
    }

    companion object {
        /**
         * lazy is synchronized by default, so concurrent first access still yields one instance.
         */
        val instance by lazy { UserRepository() }
    }
}
