/*
 * Declares the user-account endpoints as a Retrofit interface. Each suspend method sends one POST
 * relative to the client's base URL and returns the server's BaseResp envelope, typed by its
 * payload, or Any? where no payload is read. Methods marked FormUrlEncoded build a URL-encoded
 * form body from their Field parameters. The RequestBody methods send a body the caller has
 * already built, unchanged. The interface holds no state, so any ordering between calls is left to
 * the callers.
 */
package com.brireno.club.network.api

import com.brireno.club.data.model.bean.AccountBean
import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.CollectCommonBean
import com.brireno.club.data.model.bean.ContactBean
import com.brireno.club.data.model.bean.FollowerBean
import com.brireno.club.data.model.bean.InviteCountBean
import com.brireno.club.data.model.bean.LikeActionBean
import com.brireno.club.data.model.bean.LikeMeUserBean
import com.brireno.club.data.model.bean.LoginBean
import com.brireno.club.data.model.bean.ProfileAppreciateBean
import com.brireno.club.data.model.bean.SettingNotificationBean
import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.data.model.bean.UserDataCheckBean
import com.brireno.club.data.model.bean.UserFriendRequestBean
import com.brireno.club.data.model.bean.UserSigBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit creates the implementation at runtime. Because the methods suspend, they must be called
 * from a coroutine. Non-2xx replies and network errors are thrown as exceptions instead of
 * arriving inside BaseResp. Of all the methods, only login carries a static header, NO_AUTH_HEADER
 * with value TAG_WITHOUT_AUTH; nothing in this interface reads it.
 */
interface UserService {
    // ==================== 登录与基础 ====================
    @Headers("NO_AUTH_HEADER:TAG_WITHOUT_AUTH")
    @POST("user/login")
    suspend fun login(@Body body: RequestBody): BaseResp<LoginBean>

    /**
     * There is no FormUrlEncoded annotation here because Retrofit rejects a form-encoded method
     * that has no Field parameter. The same holds for every other parameterless POST, such as
     * sendCode and listGoals.
     */
    @POST("user/logout")
    suspend fun logout(): BaseResp<Any?>

    /**
     * The parameter is non-null, so the androidToken field is present in every form this method
     * sends.
     */
    @FormUrlEncoded
    @POST("user/updateToken")
    suspend fun updateToken(@Field("androidToken") token: String): BaseResp<Any?>

    @POST("user/getTRTCUserSig")
    suspend fun getTrtcUserSig(): BaseResp<UserSigBean>

    // ==================== 我的资料与设置 ====================
    @FormUrlEncoded
    @POST("user/get")
    suspend fun getUser(@Field("uidStr") uidStr: String?): BaseResp<UserBean>

    /**
     * The RequestBody goes out exactly as given, so its content type and serialization are the
     * caller's job. The reply is parsed as a UserBean.
     */
    @POST("user/update")
    suspend fun updateUser(@Body body: RequestBody): BaseResp<UserBean>

    @POST("user/data/check")
    suspend fun checkUserData(): BaseResp<UserDataCheckBean>

    @POST("user/notify/setting")
    suspend fun getNotifySettings(): BaseResp<SettingNotificationBean>

    /**
     * Retrofit leaves out any Field whose value is null. A call can therefore send only the flags
     * it sets, for example pushFlag alone. With all three null, the form body is empty.
     */
    @FormUrlEncoded
    @POST("user/notify/update")
    suspend fun updateNotifySettings(
        @Field("pushBySms") pushBySms: Int?,
        @Field("pushByEmail") pushByEmail: Int?,
        @Field("pushFlag") pushFlag: Int?
    ): BaseResp<Any?>

    /**
     * confirmFlag is a non-null Int, so it is sent on every call. The meaning of its values is not
     * defined here.
     */
    @FormUrlEncoded
    @POST("user/account/cancel")
    suspend fun cancelAccount(@Field("confirmFlag") confirmFlag: Int): BaseResp<Any?>

    @POST("user/account/list")
    suspend fun listAccounts(): BaseResp<List<AccountBean>>

    /**
     * All fields except sex are non-null and always sent. A null sex is dropped from the form
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST("user/account/bind")
    suspend fun bindAccount(
        @Field("account") account: String,
        @Field("accountType") accountType: Int,
        @Field("headImgUrl") headImgUrl: String,
        @Field("nickName") nickName: String,
        @Field("sex") sex: Int?
    ): BaseResp<Any?>

    @FormUrlEncoded
    @POST("user/account/unBind")
    suspend fun unbindAccount(@Field("accountType") accountType: Int): BaseResp<Any?>

    @FormUrlEncoded
    @POST("user/account/weixin/bind")
    suspend fun bindWeixinAccount(@Field("wxCode") wxCode: String): BaseResp<Any?>

    @FormUrlEncoded
    @POST("user/social/page/save")
    suspend fun saveSocialPage(@Field("link") link: String): BaseResp<Any?>

    @FormUrlEncoded
    @POST("user/social/page/del")
    suspend fun deleteSocialPages(@Field("idStr") idStr: String): BaseResp<Any?>

    /**
     * Saving sends a caller-built body, while the matching delete below sends only an idStr form
     * field. The two calls need different kinds of input.
     */
    @POST("user/work/experience/save")
    suspend fun saveWorkExperience(@Body body: RequestBody): BaseResp<Any?>

    @FormUrlEncoded
    @POST("user/work/experience/del")
    suspend fun deleteWorkExperience(@Field("idStr") idStr: String): BaseResp<Any?>

    @POST("user/education/experience/save")
    suspend fun saveEducationExperience(@Body body: RequestBody): BaseResp<Any?>

    @FormUrlEncoded
    @POST("user/education/experience/del")
    suspend fun deleteEducationExperience(@Field("idStr") idStr: String): BaseResp<Any?>

    @FormUrlEncoded
    @POST("user/inviteCode/put")
    suspend fun putInviteCode(@Field("inviteCode") inviteCode: String): BaseResp<Any?>

    // ==================== 联系人 / 通讯录 ====================
    @FormUrlEncoded
    @POST("user/contacts/put")
    suspend fun putContacts(@Field("mobileStr") mobileStr: String): BaseResp<Any?>

    /**
     * This takes no parameters and returns whatever contact list the server holds. It does not
     * depend on a previous putContacts call in this interface.
     */
    @POST("user/contacts/list")
    suspend fun listContacts(): BaseResp<List<ContactBean>>

    // ==================== 好友 ====================
    @POST("user/friend/list")
    suspend fun listFriends(): BaseResp<List<UserBean>>

    /**
     * This uses the same path as listFriends. A null type omits the field, which makes the request
     * body identical to listFriends.
     */
    @FormUrlEncoded
    @POST("user/friend/list")
    suspend fun listFriendsByType(@Field("type") type: Int?): BaseResp<List<UserBean>>

    /**
     * This is the third method on user/friend/list, but its reply is parsed as FollowerBean rather
     * than UserBean. The server's reply to these fields must match that shape. A null count or
     * focusId is omitted from the form.
     */
    @FormUrlEncoded
    @POST("user/friend/list")
    suspend fun listFriendsPaged(
        @Field("uidStr") uidStr: String,
        @Field("count") count: Int?,
        @Field("focusId") focusId: Int?
    ): BaseResp<List<FollowerBean>>

    @FormUrlEncoded
    @POST("user/friend/apply")
    suspend fun applyFriend(@Field("mobile") mobile: String, @Field("uidStr") uidStr: String): BaseResp<Any?>

    /**
     * Both type and uidStr are non-null, so every confirmation carries both fields.
     */
    @FormUrlEncoded
    @POST("user/friend/confirm")
    suspend fun confirmFriend(@Field("type") type: Int, @Field("uidStr") uidStr: String): BaseResp<Any?>

    @FormUrlEncoded
    @POST("user/friend/remove")
    suspend fun removeFriend(@Field("uidStr") uidStr: String): BaseResp<Any?>

    @POST("user/friend/request/list")
    suspend fun listFriendRequests(): BaseResp<List<UserFriendRequestBean>>

    @POST("user/friend/receive/list")
    suspend fun listFriendRequestsReceived(): BaseResp<List<UserBean>>

    /**
     * The id is sent as a form field, and the reply is parsed as a list of UserBean rather than
     * Any?.
     */
    @FormUrlEncoded
    @POST("user/friend/request/remove")
    suspend fun removeFriendRequest(@Field("id") id: Int): BaseResp<List<UserBean>>

    // ==================== 关注 ====================
    @FormUrlEncoded
    @POST("user/follower/list")
    suspend fun listFollowers(
        @Field("uidStr") uidStr: String,
        @Field("count") count: Int?,
        @Field("focusId") focusId: Int?
    ): BaseResp<List<FollowerBean>>

    /**
     * This is the counterpart of removeFocus below. Both send only uidStr and read no payload.
     */
    @FormUrlEncoded
    @POST("user/focus/add")
    suspend fun addFocus(@Field("uidStr") uidStr: String): BaseResp<Any?>

    @FormUrlEncoded
    @POST("user/focus/remove")
    suspend fun removeFocus(@Field("uidStr") uidStr: String): BaseResp<Any?>

    // ==================== 喜欢 ====================
    @FormUrlEncoded
    @POST("user/like/me/list")
    suspend fun listLikedMe(
        @Field("id") id: Int?,
        @Field("count") count: Int?
    ): BaseResp<List<LikeMeUserBean>>

    /**
     * This is the only like call that returns a typed result, LikeActionBean. Both of its fields
     * are required.
     */
    @FormUrlEncoded
    @POST("user/like")
    suspend fun likeUser(
        @Field("likeUidStr") likeUidStr: String,
        @Field("type") type: Int
    ): BaseResp<LikeActionBean>

    // ==================== 邮箱 / 验证码 ====================
    @FormUrlEncoded
    @POST("user/email/operate")
    suspend fun operateEmail(
        @Field("email") email: String,
        @Field("code") code: String,
        @Field("type") type: Int
    ): BaseResp<Any?>

    /**
     * This sends only the email. The code it triggers is later passed, together with that email,
     * to operateEmail.
     */
    @FormUrlEncoded
    @POST("user/email/sendCode")
    suspend fun sendEmailCode(@Field("email") email: String): BaseResp<Any?>

    @FormUrlEncoded
    @POST("user/mobile/update")
    suspend fun updateMobile(@Field("code") code: String, @Field("mobile") mobile: String): BaseResp<Any?>

    /**
     * Unlike sendMobileCode, this call carries no mobile field.
     */
    @POST("user/sendCode")
    suspend fun sendCode(): BaseResp<Any?>

    /**
     * Only the code is posted. The number it belongs to is not part of this request.
     */
    @FormUrlEncoded
    @POST("user/mobile/checkCode")
    suspend fun checkMobileCode(@Field("code") code: String): BaseResp<Any?>

    @FormUrlEncoded
    @POST("user/mobile/sendCode")
    suspend fun sendMobileCode(@Field("mobile") mobile: String): BaseResp<Any?>

    // ==================== 邀请 ====================
    @POST("user/invite/count")
    suspend fun getInviteCount(): BaseResp<InviteCountBean>

    @FormUrlEncoded
    @POST("user/invite/put")
    suspend fun putInvite(@Field("mobile") mobile: String): BaseResp<Any?>

    // ==================== 搜索 / 分享 / 举报 ====================
    @FormUrlEncoded
    @POST("user/search")
    suspend fun searchUsers(@Field("mobile") mobile: String): BaseResp<List<UserBean>>

    /**
     * pageNo and pageSize are non-null Ints, so paging values go out on every search. searchUsers,
     * by contrast, sends only a mobile field.
     */
    @FormUrlEncoded
    @POST("user/search2")
    suspend fun searchUsersByKeyword(
        @Field("keyword") keyword: String,
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): BaseResp<List<UserBean>>

    @FormUrlEncoded
    @POST("user/profile")
    suspend fun getProfile(@Field("uidStr") uidStr: String): BaseResp<UserBean>

    /**
     * uidStrArray is a single String field. The caller must serialize the list of ids into it
     * before calling.
     */
    @FormUrlEncoded
    @POST("user/share")
    suspend fun shareUsers(@Field("uidStr") uidStr: String, @Field("uidStrArray") uidStrArray: String): BaseResp<Any?>

    /**
     * The report content is whatever RequestBody the caller builds, since this method defines no
     * fields.
     */
    @POST("user/report")
    suspend fun report(@Body body: RequestBody): BaseResp<Any?>

    // ==================== 谢谢卡片 ====================
    @FormUrlEncoded
    @POST("user/thankCard/list")
    suspend fun listThankCards(
        @Field("uidStr") uidStr: String,
        @Field("count") count: Int?,
        @Field("id") id: Int?
    ): BaseResp<List<ProfileAppreciateBean>>

    // ==================== 话题 ====================
    @FormUrlEncoded
    @POST("user/topic/put")
    suspend fun putTopics(@Field("tidArray") tidArray: String): BaseResp<Any?>

    // ==================== 目标 ====================
    @FormUrlEncoded
    @POST("user/goal/put")
    suspend fun putGoals(@Field("gidArray") gidArray: String): BaseResp<Any?>

    /**
     * This deletes one goal by its Int gid, while putGoals takes a whole serialized gidArray
     * string.
     */
    @FormUrlEncoded
    @POST("user/goal/del")
    suspend fun deleteGoal(@Field("gid") gid: Int): BaseResp<Any?>

    @POST("user/goal/list")
    suspend fun listGoals(): BaseResp<List<CollectCommonBean>>

    /**
     * All three fields are required. replyArray is sent as one pre-serialized string, as in
     * putGoalQuestionReplies.
     */
    @FormUrlEncoded
    @POST("user/goal/update")
    suspend fun updateGoal(
        @Field("newGid") newGid: Int,
        @Field("oldGid") oldGid: Int,
        @Field("replyArray") replyArray: String
    ): BaseResp<Any?>

    @FormUrlEncoded
    @POST("user/goal/question/put")
    suspend fun putGoalQuestionReplies(@Field("replyArray") replyArray: String): BaseResp<Any?>

    // ==================== Talk ====================
    @FormUrlEncoded
    @POST("user/talk/put")
    suspend fun putTalk(@Field("talkJson") talkJson: String): BaseResp<Any?>

    /**
     * The talk is identified by the non-null id and its new content is sent as plain text.
     * putTalk, by contrast, takes the whole talk as a JSON string.
     */
    @FormUrlEncoded
    @POST("user/talk/update")
    suspend fun updateTalk(@Field("id") id: Int, @Field("content") content: String): BaseResp<Any?>

}
