/*
 * Backs the start and login screen. Each network method runs a UserRepository call inside
 * launchOnIO and reports the outcome by posting to one of the LiveData fields that the screen
 * observes. Login results are sent to different LiveData depending on an integer type, and a
 * successful login clears the stored inviter uid. A separate RxJava timer writes its ticks into
 * countdown, and its subscription is kept so onCleared can dispose it.
 */
package com.brireno.club.ui.start.viewmodel

import androidx.lifecycle.MutableLiveData
import com.brireno.club.base.SingleLiveData
import com.brireno.club.constants.LoginState
import com.brireno.club.data.model.bean.LoginBean
import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.data.model.entity.HttpError
import com.brireno.club.data.model.entity.SendCodeEntity
import com.brireno.club.data.repository.UserRepository
import com.brireno.club.network.ResponseErrorCode
import com.brireno.club.ui.base.BaseViewModel
import com.brireno.club.utils.LogUtil
import com.brireno.club.utils.SPUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import java.util.concurrent.TimeUnit
import okhttp3.RequestBody

class StartViewModel : BaseViewModel() {

    val countdown = MutableLiveData<Int>()
    val sendCodeResult = SingleLiveData<SendCodeEntity>()
    val loginResult = MutableLiveData<LoginBean>()
    val loginSuccess = MutableLiveData<Boolean>()
    val thirdPartyLoginResult = MutableLiveData<LoginBean>()
    val thirdPartyBindResult = MutableLiveData<Boolean>()
    val inviteLoginResult = MutableLiveData<LoginBean>()
    val otherLoginResult = MutableLiveData<LoginBean>()
    val inviteCodeResult = SingleLiveData<Boolean>()
    val userInfo = SingleLiveData<UserBean>()
    /**
     * Holds only the latest countdown subscription, so that onCleared has something to dispose.
     */
    private var countdownDisposable: Disposable? = null

    fun updateUser(body: RequestBody) {
        launchOnIO {
            val response = UserRepository.instance.updateUser(body)
            handlingHttpResponse<UserBean>(response.toHttpResponse(), {
                // postValue is used because this block runs inside launchOnIO rather than on the
                // main thread.
                userInfo.postValue(it)
            })
        }
    }

    /**
     * 倒计时
     */
    fun startCountdown(time: Long) {
        // interval emits 0, 1, 2, … starting at once, one per second. take(time) stops after time
        // values, and map turns each index into the seconds left. For time = 60 this gives 60 down
        // to 1, and then onComplete posts 0.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .map { time - it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Long>() {
                    override fun onNext(t: Long) {
                        t?.run {
                            countdown.value = this.toInt()
                        } ?: let {
                            countdown.value = 0
                        }

                    }

                    // A failed timer still resets countdown to 0, so observers see the same end
                    // state as on normal completion.
                    override fun onError(t: Throwable) {
                        LogUtil.instance.e("talku_", "count down error", t)
                        countdown.value = 0
                    }

                    override fun onComplete() {
                        countdown.value = 0
                    }
                })
    }

    /**
     * 获取手机验证码
     */
    fun sendVerificationCode(mobile: String) {
        launchOnIO {
            val response = UserRepository.instance.sendMobileCode(mobile)
            handlingHttpResponse<Any?>(response.toHttpResponse(), {
                val data = SendCodeEntity(true, "验证码发送成功")
                sendCodeResult.postValue(data)
            }, {
                // Prefers the server's error message and falls back to a fixed text when errorMsg
                // is null.
                val data = SendCodeEntity(false, it.errorMsg ?: "验证码发送失败，请稍后重试")
                sendCodeResult.postValue(data)
            })
        }
    }

    /**
     * 邀请码绑定
     */
    fun inviteCodeSubmit(code: String) {
        // Observers only ever receive true; a failure goes to handlingApiExceptions and posts
        // nothing here.
        launchOnIO {
            val response = UserRepository.instance.putInviteCode(code)
            handlingHttpResponse<Any?>(response.toHttpResponse(), {
                inviteCodeResult.postValue(true)
            }, {
                handlingApiExceptions(it)
            })
        }
    }

    /**
     * 用户登录
     */
    fun userLogin(body: RequestBody, type: Int) {
        launchOnIO {
            val response = UserRepository.instance.login(body)
            handlingHttpResponse<LoginBean>(response.toHttpResponse(), {
                // type only chooses which LiveData receives the LoginBean. For example, type 3 or
                // -1 goes to otherLoginResult.
                when (type) {
                    0 -> loginResult.postValue(it)
                    1 -> thirdPartyLoginResult.postValue(it)
                    2 -> inviteLoginResult.postValue(it)
                    else -> otherLoginResult.postValue(it)
                }
                // The inviter uid is cleared only after a successful login, so it stays stored
                // when a login fails.
                SPUtil.clearString("key_inviter_uid_str")
            })
        }
    }

    /**
     * 第三方登录
     */
    fun userLoginWithThirdParty(body: RequestBody, type: Int) {
        launchOnIO {
            val response = UserRepository.instance.login(body)
            // The result code is read directly rather than through handlingHttpResponse, so
            // success, a third-party failure and all other codes each take their own path.
            when (response.result) {
                ResponseErrorCode.SUCCESS.code -> {
                    // On success with null data, nothing is posted and the inviter uid is kept.
                    // With data and a type other than 0 or 1, nothing is posted but the uid is
                    // still cleared.
                    response.data?.also {
                        when (type) {
                            0 -> loginResult.postValue(it)
                            1 -> thirdPartyLoginResult.postValue(it)
                        }
                        SPUtil.clearString("key_inviter_uid_str")
                    }
                }
                // For this code, type 0 marks the login flag and copies the weixinUser profile
                // into LoginState, while type 1 only reports a completed bind. Any other type does
                // nothing.
                ResponseErrorCode.THIRD_PARTY_FAILURE.code -> {
                    when (type) {
                        0 -> {
                            // Posted even when response.data is null, in which case LoginState
                            // keeps its earlier values.
                            loginSuccess.postValue(true)
                            response.data?.also {
                                LoginState.also { loginState ->
                                    loginState.unionId = it.weixinUser.unionid
                                    loginState.city = it.weixinUser.city
                                    loginState.avatarUrl = it.weixinUser.headimgurl
                                    loginState.nickName = it.weixinUser.nickname
                                    loginState.sex = it.weixinUser.sex
                                }
                            }
                        }
                        1 -> thirdPartyBindResult.postValue(true)
                    }
                }
                else -> {
                    // Every code other than the two handled above is wrapped in an HttpError and
                    // passed to the shared error handler.
                    handlingApiExceptions(HttpError(response.result, response.message))
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the interval so it does not keep writing to countdown after the view model is
        // cleared.
        countdownDisposable?.dispose()
    }
}
