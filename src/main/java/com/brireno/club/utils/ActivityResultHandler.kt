package com.brireno.club.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.sina.weibo.a.d.a
import com.sina.weibo.sdk.share.b

/**
 * 微博回调处理类
 */
class ActivityResultHandler(ctx: Context) : b {
    private val appContext: Context = ctx.applicationContext
    private var weiboApi: a? = null
    private var activity: Activity? = null

    fun handleResponse(intent: Intent?, response: b?) {
        if (weiboApi != null) {
            weiboApi!!.a(intent, response)
            LogUtil.logVerbose(TAG, "handleWeiboResponse")
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        if (weiboApi != null) {
            LogUtil.logVerbose(TAG,
                "requestCode: $requestCode resultCode: $resultCode data: $data")
            weiboApi!!.b(activity, requestCode, resultCode, data)
        }
    }

    companion object {
        private const val TAG = "talku_third_party"
    }
}
