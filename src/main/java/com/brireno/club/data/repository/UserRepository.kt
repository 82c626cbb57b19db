/*
 * Wraps the user, friend, token, verification-code and invite calls of UserService in suspend
 * functions for coroutine callers. Each function switches to Dispatchers.IO with withContext,
 * forwards its arguments to one UserService call and returns that call's result unchanged, so
 * callers need no dispatcher of their own. The service is taken lazily from RetrofitManager on
 * first use and is shared through the single repository reached as UserRepository.instance. No
 * other state is kept, so the calls need no fixed order.
 */
package com.brireno.club.data.repository

import com.brireno.club.network.api.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.brireno.club.network.RetrofitManager
import okhttp3.RequestBody

/**
 * The private constructor leaves the companion's instance as the only way to obtain a repository.
 */
class UserRepository private constructor() {

    /**
     * Built on first access, not at construction; Kotlin's default lazy is synchronized, so
     * concurrent first callers get the same service.
     */
    val service: UserService by lazy { RetrofitManager.instance.userService }
    /**
     * apiService, serviceOf() and the companion's serviceOf(repository) all return this same
     * lazily built service.
     */
    val apiService: UserService
        get() = service

    fun serviceOf() = service

    /**
     * 更新用户信息
     */
    suspend fun updateUser(body: RequestBody) = withContext(Dispatchers.IO) {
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
        // When the function is called with no argument, userId stays null and is passed to getUser
        // as null.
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
    suspend fun cancelAccount(confirmFlag: Int) = withContext(Dispatchers.IO) {
        service.cancelAccount(confirmFlag)
    }

    /**
     * 获取感谢卡列表
     */
    suspend fun listAppreciateCards(userId: String, page: Int?, pageSize: Int?) =
        withContext(Dispatchers.IO) {
            service.listThankCards(userId, page, pageSize)
        }

    /**
     * 检查用户信息
     */
    suspend fun checkUserData() = withContext(Dispatchers.IO) {
        service.checkUserData()
    }

    /**
     * 申请添加好友
     */
    suspend fun applyFriend(userId: String?, remark: String?) = withContext(Dispatchers.IO) {
        // A null userId or remark becomes an empty string, and the service receives remark first
        // and userId second.
        service.applyFriend(remark.orEmpty(), userId.orEmpty())
    }

    /**
     * 同意添加好友
     */
    suspend fun confirmFriend(type: Int, uidStr: String?) = withContext(Dispatchers.IO) {
        service.confirmFriend(type, uidStr.orEmpty())
    }

    /**
     * 查询好友列表
     */
    suspend fun listFriends(type: Int?) = withContext(Dispatchers.IO) {
        // A null type is forwarded unchanged, unlike the string ids elsewhere, which orEmpty turns
        // into empty strings.
        service.listFriendsByType(type = type)
    }

    /**
     * 查询好友列表
     */
    suspend fun listAllFriends() = withContext(Dispatchers.IO) {
        service.listFriends()
    }

    /**
     * 查询申请加为好友的列表
     */
    suspend fun listReceivedFriends() = withContext(Dispatchers.IO) {
        service.listFriendRequestsReceived()
    }

    suspend fun removeFriend(userId: String?) = withContext(Dispatchers.IO) {
        service.removeFriend(userId.orEmpty())
    }

    suspend fun listFriendRequests() = withContext(Dispatchers.IO) {
        service.listFriendRequests()
    }

    suspend fun removeFriendRequest(id: Int) = withContext(Dispatchers.IO) {
        service.removeFriendRequest(id)
    }

    /**
     * 获取trtc sig
     */
    suspend fun getTrtcSig() = withContext(Dispatchers.IO) {
        service.getTrtcUserSig()
    }

    /**
     * 提交邀请码
     * @param code
     */
    suspend fun putInviteCode(code: String) = withContext(Dispatchers.IO) {
        service.putInviteCode(code)
    }

    suspend fun login(body: RequestBody) = withContext(Dispatchers.IO) {
        service.login(body)
    }

    suspend fun checkMobileCode(code: String) = withContext(Dispatchers.IO) {
        service.checkMobileCode(code)
    }

    suspend fun sendMobileCode(mobile: String) = withContext(Dispatchers.IO) {
        service.sendMobileCode(mobile)
    }

    suspend fun searchUsers(keyword: String) = withContext(Dispatchers.IO) {
        service.searchUsers(keyword)
    }

    suspend fun sendCode() = withContext(Dispatchers.IO) {
        service.sendCode()
    }

    suspend fun shareUser(userId: String, target: String) = withContext(Dispatchers.IO) {
        service.shareUsers(userId, target)
    }

    companion object {
        /**
         * Lazy, so the repository is created only when first requested, and its service only when
         * first used.
         */
        val instance by lazy { UserRepository() }

        fun serviceOf(repository: UserRepository) = repository.service
    }
}
