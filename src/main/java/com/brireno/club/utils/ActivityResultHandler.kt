/*
 * Wraps a Weibo SDK IWBAPI made from the constructor context and passes it share and authorization
 * results. handleResponse sends a result intent to whatever callback the caller gives.
 * onActivityResult can pass a real activity only when the constructor context was an Activity.
 */
package com.brireno.club.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback

/**
 * 微博回调处理类
 */
class ActivityResultHandler(ctx: Context) : WbShareCallback {
    private val appContext: Context = ctx.applicationContext
    /** The app context, as showSinaWeiboLoadingTip reads it. */
    val context: Context get() = appContext
    private var weiboApi: IWBAPI? = WBAPIFactory.createWBAPI(ctx)
    /**
     * Null when built from a non-Activity context, and authorizeCallback then receives null.
     */
    private var activity: Activity? = ctx as? Activity

    fun handleResponse(intent: Intent?, response: WbShareCallback?) {
        if (weiboApi != null) {
            // The callback passed in receives the share result, not this handler.
            weiboApi!!.doResultIntent(intent, response)
            LogUtil.logVerbose(TAG, "handleWeiboResponse")
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        if (weiboApi != null) {
            LogUtil.logVerbose(TAG,
                "requestCode: $requestCode resultCode: $resultCode data: $data")
            weiboApi!!.authorizeCallback(activity, requestCode, resultCode, data)
        }
    }

    override fun onComplete() {
    }

    override fun onError(error: UiError?) {
    }

    override fun onCancel() {
    }

    companion object {
        private const val TAG = "talku_third_party"
    }
}
