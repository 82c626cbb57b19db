/*
 * Wraps Umeng analytics. init configures the SDK with the app's channel for phones, and the shared
 * instance forwards page start and end events to MobclickAgent.
 */
package com.brireno.club.utils

import android.content.Context
import com.brireno.club.base.TalkUApplication
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * 友盟统计：同意隐私协议后初始化，页面进出埋点
 */
class UmengHelper private constructor() {

    fun onPageStart(pageName: String) = MobclickAgent.onPageStart(pageName)

    fun onPageEnd(pageName: String) = MobclickAgent.onPageEnd(pageName)

    companion object {
        // by lazy creates the single instance on first access; the default lazy mode synchronizes
        // that creation.
        val instance by lazy { UmengHelper() }

        fun init(context: Context) {
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY", TalkUApplication.channel, UMConfigure.DEVICE_TYPE_PHONE, "")
        }
    }
}
