/*
 * Drives the account-removal screen: a per-second countdown, sending a verification code, and
 * cancelling the account once the code checks out. Results reach the UI only through
 * SingleLiveData fields posted from background coroutines. startCountDown stores its job so
 * resetCountDown can cancel it, and removeAccount runs the code check before the cancel request.
 */
package com.brireno.club.ui.setting.viewmodel

import androidx.lifecycle.viewModelScope
import com.brireno.club.base.SingleLiveData
import com.brireno.club.data.model.entity.HttpError
import com.brireno.club.data.model.entity.SendCodeEntity
import com.brireno.club.data.repository.UserRepository
import com.brireno.club.network.ResponseErrorCode
import com.brireno.club.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class RemovalViewModel : BaseViewModel() {

     /**
      * Holds the job from the latest startCountDown call, which resetCountDown cancels.
      */
     var countDownJob: Job? = null
        private set

    /* 倒计时秒数 */
    var countDownSeconds = SingleLiveData<Int>()
        private set

    /* 获取验证码 */
    val sendCodeResult = SingleLiveData<SendCodeEntity>()

    /* 注销成功 */
    val removalResult = SingleLiveData<Boolean>()

    /**
     * 重置倒计时定时任务
     */
    fun resetCountDown() {
        // cancelAndJoin suspends, so it runs in a coroutine and waits until the countdown has
        // stopped.
        viewModelScope.launch {
            countDownJob?.cancelAndJoin()
        }
    }

    /* 开启倒计时定时任务 */
    fun startCountDown(flag: Int, seconds: Int) {
        // Runs on IO; postValue delivers values to observers without switching threads here.
        countDownJob = viewModelScope.launch(Dispatchers.IO) {
            flow {
                // Emits 1 through seconds, one per second, so seconds 3 gives 1, 2, 3 over about
                // three seconds, and seconds 0 emits nothing.
                for (index in 1..seconds) {
                    delay(1000)
                    emit(index)
                }
            }.collect(CountDownCollector(flag, this@RemovalViewModel, seconds))
        }
    }


    /* 注销账号 */
    fun removeAccount(code: String) {
        this.launchOnIO {
            val resp = UserRepository.instance.checkMobileCode(code)
            // The account is cancelled only after the code check passes; either failure goes to
            // handlingApiExceptions.
            if (resp.result == ResponseErrorCode.SUCCESS.code) {
                val removeResp = UserRepository.instance.cancelAccount(1)
                if (removeResp.result == ResponseErrorCode.SUCCESS.code)
                    removalResult.postValue(true)
                else
                    handlingApiExceptions(HttpError(removeResp.result, removeResp.message))
            } else
                handlingApiExceptions(HttpError(resp.result, resp.message))
        }
    }

    /* 获取验证码 */
    fun sendCode() {
        this.launchOnIO {
            val resp = UserRepository.instance.sendCode()
            // Both outcomes post a SendCodeEntity, so observers read success and failure from one
            // field.
            handlingHttpResponse<Any?>(resp.toHttpResponse(), {
                val dataResp = SendCodeEntity(isSuccess = true, message = "验证码发送成功")
                sendCodeResult.postValue(dataResp)
            }, {
                // Falls back to a fixed message when the error carries none.
                val dataResp = SendCodeEntity(isSuccess = false, message = it.errorMsg ?: "验证码发送失败，请稍后重试")
                sendCodeResult.postValue(dataResp)
            })
        }
    }


}
