/*
 * Gives screen models a shared way to run requests in viewModelScope and turn their results and
 * failures into LiveData states and toasts. launchOnIO and launchOnMain start a coroutine that
 * runs the caller's blocks through tryCatch, which posts Loading and, on any throwable, posts Fail
 * and shows a toast through handlingExceptions. A server reply is turned into an HttpResponse by
 * toHttpResponse and then given to handlingHttpResponse, which calls the matching callback and
 * posts Success or Fail. requestState is the one piece of state that observers watch across all
 * these steps.
 */
package com.brireno.club.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.brireno.club.base.TalkUApplication
import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.entity.HttpError
import com.brireno.club.data.model.entity.HttpResponse
import com.brireno.club.data.model.entity.RequestState
import com.brireno.club.network.ResponseErrorCode
import com.brireno.club.utils.LogUtil
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Description: base view model
 **/
open class BaseViewModel : ViewModel() {

    /**
     * Coroutine exception handler that hands any uncaught throwable to handlingExceptions of the
     * model it was built with.
     */
    private class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key, private val model: BaseViewModel) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.handlingExceptions(exception)
        }
    }

    /**
     * Changed only with postValue, so it can be set from IO threads. tryCatch posts Loading at the
     * start and Fail on a throwable, but Success is posted only when the block calls
     * handlingHttpResponse.
     */
    val requestState = MutableLiveData<RequestState>()

    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler, this)

    private val defaultErrorBlock: (HttpError) -> Unit = { error ->
        ToastUtil.shortToast(TalkUApplication.application, error.errorMsg ?: error.code.toString())
    }

    private suspend fun tryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
        finallyBlock: suspend CoroutineScope.() -> Unit
    ) {
        // Runs the blocks with a CoroutineScope receiver and suspends until the scope's children
        // finish.
        coroutineScope {
            requestState.postValue(RequestState.Loading())
            try {
                tryBlock()
            } catch (e: Throwable) {
                requestState.postValue(RequestState.Fail())
                LogUtil.log("talku_http_request", "catch a bug ${e.localizedMessage}")
                handlingExceptions(e)
                catchBlock(e)
            } finally {
                // Runs after success, failure or cancellation alike.
                finallyBlock()
            }
        }
    }

    /**
     * Both SUCCESS and THIRD_PARTY_FAILURE result codes count as Success, and null data still
     * gives Success(null). Any other code becomes a Failure carrying that result code and the
     * reply message.
     */
    fun <T> BaseResp<out T>.toHttpResponse(): HttpResponse {
        return if ((result == ResponseErrorCode.SUCCESS.code) || (result == ResponseErrorCode.THIRD_PARTY_FAILURE.code)) {
            (data?.run { HttpResponse.Success(this) } ?: HttpResponse.Success(this.data))
        } else {
            HttpResponse.Failure(HttpError(result, message))
        }
    }

    /**
     * 此使用通用的错误码逻辑
     */
    fun handlingApiExceptions(httpError: HttpError) {
        viewModelScope.launch(Dispatchers.Main) {
            // A TOKEN_INVALID or BLOCKED code shows the expiry tip and restarts to the start
            // activity. Every other code shows the server's message instead.
            if ((httpError.code == ResponseErrorCode.TOKEN_INVALID.code) || (httpError.code == ResponseErrorCode.BLOCKED.code)) {
                ToastUtil.shortToast(TalkUApplication.application, TalkUApplication.application
                    .getString(R.string.user_token_expire_tip))
                TalkUApplication.application.restartToStartActivity()
            } else {
                ToastUtil.shortToast(TalkUApplication.application, httpError.errorMsg)
            }
        }
    }

    fun handlingExceptions(ex: Throwable) {
        // Switches to Main so toasts are shown from the main thread, whatever thread the error
        // came from.
        viewModelScope.launch(Dispatchers.Main) {
            val application = TalkUApplication.application
            // Branch order matters here. ConnectException is a SocketException, so it must come
            // before the timeout branch to get its own tip. TimeoutCancellationException is a
            // CancellationException, so it gets the timeout tip only because it is listed first.
            when (ex) {
                is ConnectException -> ToastUtil.shortToast(application, application.getString(R.string.exception_connect_tip))
                is SSLHandshakeException, is UnknownHostException, is SocketException, is SocketTimeoutException,
                is TimeoutCancellationException, is TimeoutException -> ToastUtil.shortToast(application, application.getString(R.string.exception_time_out_tip))
                is CancellationException -> ToastUtil.shortToast(application, application.getString(R.string.exception_cancellation_tip))
                is HttpException, is JsonParseException -> ToastUtil.shortToast(application, application.getString(R.string.exception_json_parse_tip))
                is SecurityException -> ToastUtil.shortToast(application, application.getString(R.string.exception_security_tip, ex.localizedMessage))
                else -> {
                    // Throwables that no branch matches print their stack trace and show the
                    // general tip.
                    ex.printStackTrace()
                    ToastUtil.shortToast(application, application.getString(R.string.exception_common_tip))
                }
            }
        }
    }

    fun <T> handlingHttpResponse(
        res: HttpResponse,
        successBack: ((T) -> Unit)? = null,
        failBack: ((HttpError) -> Unit)? = null
    ) {
        // For Success, non-null data is passed to successBack cast to T. For Failure, failBack
        // runs if given; the elvis falls through to handlingApiExceptions only when failBack is
        // null, since invoke returns Unit.
        when (res) {
            is HttpResponse.Success<*> -> {
                (res.data)?.let { data ->
                    successBack?.invoke(data as T)
                }
                    ?: successBack?.invoke("" as T)

                requestState.postValue(RequestState.Success())
            }
            is HttpResponse.Failure -> {
                failBack?.invoke(res.error)
                    ?: handlingApiExceptions(res.error)
                requestState.postValue(RequestState.Fail())
            }
        }
    }

    /**
     * tryBlock is last so callers can pass it as a trailing lambda. The blocks run on the IO
     * dispatcher.
     */
    fun launchOnIO(
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit = {},
        finallyBlock: suspend CoroutineScope.() -> Unit = {},
        tryBlock: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            tryCatch(tryBlock, catchBlock, finallyBlock)
        }
    }

    /**
     * Same as launchOnIO, but the blocks run on the main dispatcher.
     */
    fun launchOnMain(
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit = {},
        finallyBlock: suspend CoroutineScope.() -> Unit = {},
        tryBlock: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            tryCatch(tryBlock, catchBlock, finallyBlock)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any launches still running once the model is cleared.
        viewModelScope.cancel()
    }
}
