/*
 * Turns push payloads into either in-app events or system notifications, and registers the device
 * push token with the server once per login. handleMessage parses the JSON payload with Gson and
 * hands it to createNotification, which picks a path by message type. Friend and photo messages go
 * to EventBus live data while the app is in the foreground and become notifications otherwise;
 * every other type always becomes a notification. requestUpdatePushToken depends on the login user
 * stored by BasicDataManager and on the pushTokenUpdated flag, which BasicDataManager's logout
 * clears.
 */
package com.brireno.club.base

import android.app.Notification
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.brireno.club.data.model.entity.HttpError
import com.brireno.club.data.model.entity.MessageType
import com.brireno.club.data.model.entity.PushMessageEntity
import com.brireno.club.data.repository.UserRepository
import com.brireno.club.network.ResponseErrorCode
import com.brireno.club.ui.base.BaseViewModel
import com.brireno.club.ui.shortcut.widget.LargePreviewWidget
import com.brireno.club.utils.LogUtil
import com.brireno.screen.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PushServiceManager {
    /**
     * This flag is kept only in memory, so it starts false again in each new process and the token
     * is sent once more.
     */
    private var pushTokenUpdated = false

    // create notification based on push msg type
    fun createNotification(context: Context?, pushMessage: PushMessageEntity?): Notification? {
        // Stays null on the foreground paths, so callers get null when the message went out
        // through EventBus instead.
        var notification: Notification? = null
        // context must be non-null even for a null message, because this assertion runs before the
        // null check.
        val notifyService = AndroidNotify.getInstance(context!!)
        if (pushMessage == null) {
            return null
        }
        when (pushMessage.type) {
            MessageType.PUSH_TYPE_ADD_FRIEND -> {
                LogUtil.d("talku_push_service", "onMessage: add friend")
                // In the foreground the home screen receives the message through the
                // home_navigate_friend live data, and no notification is built.
                if (TalkUApplication.application.isInForeground) {
                    EventBus.instance.getLiveData("home_navigate_friend", PushMessageEntity::class.java)
                        .postValue(pushMessage)
                } else {
                    val channelId = context.getString(R.string.push_channel_id_friend)
                    val channelName = context.getString(R.string.push_channel_id_friend)
                    notification = notifyService.notifyMessage(
                        context,
                        channelId,
                        channelName,
                        pushMessage
                    )
                }
            }
            MessageType.PUSH_TYPE_APPLY_FRIEND -> {
                LogUtil.d("talku_push_service", "onMessage: apply friend")
                if (TalkUApplication.application.isInForeground) {
                    EventBus.instance.getLiveData("home_navigate_friend", PushMessageEntity::class.java)
                        .postValue(pushMessage)
                } else {
                    val channelId = context.getString(R.string.push_channel_id_friend)
                    val channelName = context.getString(R.string.push_channel_id_friend)
                    notification = notifyService.notifyMessage(
                        context,
                        channelId,
                        channelName,
                        pushMessage
                    )
                }
            }
            // The widget refresh below happens for every photo message, whether or not the app is
            // in the foreground.
            MessageType.PUSH_TYPE_ADD_PHOTO -> {
                //更新上传大图样式
                val application = TalkUApplication.application
                val manager = AppWidgetManager.getInstance(application)
                // Collects the ids of all placed LargePreviewWidget instances so that one update
                // broadcast reaches each of them.
                val ids = manager.getAppWidgetIds(
                    ComponentName(
                        application,
                        LargePreviewWidget::class.java
                    )
                )
                val updateIntent = Intent(application, LargePreviewWidget::class.java)
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                application.sendBroadcast(updateIntent)

                LogUtil.d("talku_push_service", "onMessage: add photo")
                if (TalkUApplication.application.isInForeground) {
                    EventBus.instance.getLiveData("home_navigate_history", PushMessageEntity::class.java)
                        .postValue(pushMessage)
                } else {
                    // Photo notifications share the friend channel, and the same string resource
                    // serves as both the channel id and the channel name.
                    val channelId = context.getString(R.string.push_channel_id_friend)
                    val channelName = context.getString(R.string.push_channel_id_friend)
                    notification = notifyService.notifyMessage(
                        context,
                        channelId,
                        channelName,
                        pushMessage
                    )
                }
            }
            else -> {
                // Any other type always yields a notification, even while the app is in the
                // foreground.
                LogUtil.d("talku_push_service", "onMessage: normal msg")
                val channelId = context.getString(R.string.push_channel_id_normal)
                val channelName = context.getString(R.string.push_channel_id_normal)
                notification = notifyService.notifyMessage(
                    context,
                    channelId,
                    channelName,
                    pushMessage
                )
            }
        }
        return notification
    }

    fun handleMessage(context: Context?, payload: String) {
        LogUtil.i("talku_push_service", "handleMessage: $payload")
        val gson = Gson()
        // A payload that fails to parse leaves this null, so createNotification returns null and
        // shows nothing.
        var pushMessage: PushMessageEntity? = null
        try {
            pushMessage = gson.fromJson(payload, PushMessageEntity::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
            LogUtil.e("talku_push_service", "gson.fromJson failed: " + ex.message)
        }
        createNotification(context, pushMessage)
    }

    fun requestUpdatePushToken(context: Context?, pushDeviceToken: String?) {
        // The flag is set only after a successful update, so after one success every later call is
        // skipped until setPushTokenUpdated(false). Calls made while a request is still running
        // are not blocked.
        if (pushTokenUpdated) {
            LogUtil.e("talku_", "isUpdatePushDeviceToken is true!")
            return
        }
        // job is null when no user is saved or when the token is null. Both cases log the
        // not-logged-in message below.
        val job = BasicDataManager.getLoginUser()?.let {
            if (pushDeviceToken == null) return@let null
            return@let TalkUApplication.application.appScope.launch(Dispatchers.IO) {
                val userRepository = UserRepository.instance
                val baseResp = userRepository.updateToken(pushDeviceToken)
                // A missing result code counts as a failure, the same as a non-success code. The
                // flag then stays false, so a later call tries again.
                if (baseResp.result == null || baseResp.result != ResponseErrorCode.SUCCESS.code) {
                    BaseViewModel().handlingApiExceptions(
                        HttpError(
                            baseResp.result,
                            baseResp.message
                        )
                    )
                } else {
                    // The bind status and the flag are recorded only on success. context must be
                    // non-null here, or the coroutine throws.
                    BasicDataManager.savePrefBoolean(
                        context!!,
                        "push_bind_status",
                        true
                    )
                    LogUtil.i("talku_", "updatePushToken success.")
                    setPushTokenUpdated(true)
                }
            }
        }
        if (job == null) {
            LogUtil.e("talku_", "User has not login, should login first!")
        }
    }

    /**
     * BasicDataManager's logout calls this with false, so the next login registers the token
     * again.
     */
    fun setPushTokenUpdated(updated: Boolean) {
        pushTokenUpdated = updated
    }
}
