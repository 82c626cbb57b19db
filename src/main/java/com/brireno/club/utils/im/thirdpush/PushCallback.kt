/*
 * Receives the vendor push SDK's results through ICallBackResultService. Registration is the only
 * callback that acts: it hands the registration id to PushManager to be stored and then uploaded.
 * The other callbacks only log their codes. createNotificationChannel is a separate helper that
 * sets up the "proclub.chat" channel used for private-message notifications.
 */
package com.brireno.club.utils.im.thirdpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.heytap.msp.push.callback.ICallBackResultService
import com.brireno.club.utils.LogUtil

class PushCallback : ICallBackResultService {

    companion object {
        private const val TAG = "a"
    }

    /**
     * The id is saved and uploaded whatever responseCode holds, so a failed registration still
     * writes its registerID as the token.
     */
    override fun onRegister(responseCode: Int, registerID: String) {
        // 注册状态，保存注册成功后获取到的 RegisterID。
        LogUtil.d(TAG, "onRegister responseCode: $responseCode registerID: $registerID")
        PushManager.getInstance().saveRegisterId(registerID)
        // Must follow saveRegisterId, because refreshPushStatus reads the token back from
        // preferences rather than taking it as an argument.
        PushManager.getInstance().refreshPushStatus()
    }

    override fun onUnRegister(responseCode: Int) {
        // 注销状态。
        LogUtil.d(TAG, "onUnRegister responseCode: $responseCode")
    }

    override fun onGetPushStatus(responseCode: Int, status: Int) {
        // 获取 Push 状态。
        LogUtil.d(TAG, "onGetPushStatus responseCode: $responseCode status: $status")
    }

    override fun onGetNotificationStatus(responseCode: Int, status: Int) {
        // 获取通知栏状态。
        LogUtil.d(TAG, "onGetNotificationStatus responseCode: $responseCode status: $status")
    }

    override fun onSetPushTime(responseCode: Int, pushTime: String) {
        // 设置 Push 消息接收时间段的状态。
        LogUtil.d(TAG, "onSetPushTime responseCode: $responseCode s: $pushTime")
    }

    fun createNotificationChannel(context: Context) {
        // Notification channels exist only from API 26, so on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("proclub.chat", "私信消息", NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = "私信消息"
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            // Creating a channel whose id already exists does not add a second one; only its name
            // and description can change this way.
            notificationManager.createNotificationChannel(channel)
        }
    }
}
