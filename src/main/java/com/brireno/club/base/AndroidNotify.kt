/*
 * Builds and posts push notifications for incoming messages, and opens the system notification
 * settings. A single instance, obtained through getInstance, keeps the first Context it is given
 * and registers the normal and friend channels once when it is built. notifyMessage creates a
 * builder, attaches a PendingIntent from createIntent, styles the notification by group and posts
 * it through notifyWith. When the message carries a face URL, the avatar is loaded off the main
 * thread and the post happens afterwards from a coroutine. One shared counter supplies both the
 * PendingIntent request codes and the notification ids.
 */
package com.brireno.club.base

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.brireno.club.data.model.entity.MessageType
import com.brireno.club.data.model.entity.PushMessageEntity
import com.brireno.club.ui.home.HomeActivity
import com.brireno.club.ui.main.MainActivity
import com.brireno.screen.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

/**
 * Built only through getInstance. The held context is used for resources and intent targets, while
 * several methods also take a context parameter for builder and system-service calls.
 */
class AndroidNotify private constructor(private val context: Context) {

  /**
   * 获取 [NotificationManager]
   */
  private var notificationManager: NotificationManager? = null

  /**
   * 创建通知渠道
   */
  init {
    createChannels(context = context)
  }

  /**
   * Finishes the builder with ticker, body text and group, then posts it under the next counter
   * value as its id, so one post never replaces another. Auto-cancel removes it once tapped. The
   * manager is fetched directly here, not through the cached field.
   */
  private fun notifyWith(
    context: Context,
    builder: NotificationCompat.Builder,
    msg: PushMessageEntity,
    content: String,
    groupId: String
  ): Notification {
    builder.setTicker(msg.content)
            .setContentText(content)
            .setGroup(groupId)
            .setAutoCancel(true)
    val notification = builder.build()
    // 每条通知使用递增的 id
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.notify(notificationId.getAndIncrement(), notification)
    return notification
  }

  /**
   * Registers a channel only when none with this id exists, so building the object again changes
   * nothing. An existing channel keeps the name and importance it was first created with.
   */
  private fun createChannel(context: Context, id: String, name: String, priority: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (getNotificationManager(context = context).getNotificationChannel(id) == null) {
        val channel = NotificationChannel(id, name, priority)
        getNotificationManager(context = context).createNotificationChannel(channel)
      }
    }
  }

  /**
   * Caches the manager on first use, so later calls skip the system-service lookup.
   */
  private fun getNotificationManager(context: Context): NotificationManager {
    if (notificationManager == null) {
      notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager //获取系统服务管理器
    }
    return notificationManager!!
  }

  private fun createChannels(context: Context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createChannel(
          context = context,
          id = context.getString(R.string.push_channel_id_normal),
          name = context.getString(R.string.push_channel_name_normal),
          priority = NotificationManager.IMPORTANCE_DEFAULT)

      createChannel(
          context = context,
          id = context.getString(R.string.push_channel_id_friend),
          name = context.getString(R.string.push_channel_name_friend),
          priority = NotificationManager.IMPORTANCE_HIGH)
    }
  }

  /**
   * A null message gives a null intent. Friend add and apply messages open HomeActivity with
   * destination 1, and photo messages with 2. Every other type opens MainActivity, carrying the
   * chat user when present and tabId 1 otherwise. NEW_TASK lets this start from a non-activity
   * context, and CLEAR_TOP clears activities above an existing instance of the target.
   */
  fun createIntent(msg: PushMessageEntity?): Intent? {
    return msg?.let { message ->
      Intent().also { intent ->
        val type = message.type
        intent.putExtra("id", message.id)
        intent.putExtra("type", type)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        when (type) {
          MessageType.PUSH_TYPE_ADD_FRIEND -> {
            intent.setClass(context, HomeActivity::class.java)
            intent.putExtra("navigate_home_dest", 1)
          }
          MessageType.PUSH_TYPE_APPLY_FRIEND -> {
            intent.setClass(context, HomeActivity::class.java)
            intent.putExtra("navigate_home_dest", 1)
          }
          MessageType.PUSH_TYPE_ADD_PHOTO -> {
            intent.setClass(context, HomeActivity::class.java)
            intent.putExtra("navigate_home_dest", 2)
          }
          else -> {
            if (message.user != null) {
              intent.setClass(context, MainActivity::class.java)
              intent.putExtra("im_chat_user", message.user)
            } else {
              intent.setClass(context, MainActivity::class.java)
              intent.putExtra("tabId", 1)
            }
          }
        }
      }
    }
  }


  fun notifyMessage(
          context: Context,
          channelId: String?,
          groupId: String,
          msg: PushMessageEntity
  ): Notification? {
    val builder: NotificationCompat.Builder
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // On O and later channelId must not be null, or this throws. The channel supplies the
      // importance there, so the default priority and the launcher large icon are only set on the
      // older path below.
      builder = NotificationCompat.Builder(context, channelId!!)
    } else {
      builder = NotificationCompat.Builder(context)
            .setSmallIcon(R.mipmap.icon_main_nav_notification_checked)
            .setLargeIcon(
                    BitmapFactory.decodeResource(
                            this.context.resources,
                            R.mipmap.ic_launcher
                    )
            )
            .setPriority(Notification.PRIORITY_DEFAULT)
    }
    val intent: Intent? = createIntent(msg = msg)
    val contentIntent: PendingIntent
    // From Android S a PendingIntent must declare FLAG_MUTABLE or FLAG_IMMUTABLE. Each message
    // takes a fresh request code, so its PendingIntent keeps its own extras.
    val requestCode = notificationId.getAndIncrement()
    // Counter example: on a fresh counter, the first message takes request code 1 and, when posted
    // without waiting for an avatar, notification id 2. The next message takes 3 and 4.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      contentIntent = PendingIntent.getActivity(
              context,
              requestCode,
              intent,
              PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
      )
    } else {
      contentIntent = PendingIntent.getActivity(
              context,
              requestCode,
              intent,
              PendingIntent.FLAG_UPDATE_CURRENT
      )
    }
    builder
            .setContentIntent(contentIntent)
            .setContentTitle(context.getText(R.string.app_name))
            .apply {
              when {
                // Group ids are compared case-insensitively with channel id strings. Friend gets
                // the checked icon and max priority. Chat gets max priority and, when a user is
                // attached, a title formatted as HTML from the user name; otherwise the app name
                // set above stays.
                groupId.equals(this@AndroidNotify.context.getString(R.string.push_channel_id_friend), true) -> {
                  setSmallIcon(R.mipmap.icon_main_nav_notification_checked)
                          .setPriority(Notification.PRIORITY_MAX)
                          .setColor(this@AndroidNotify.context.resources.getColor(R.color.color_accent))
                }
                groupId.equals(this@AndroidNotify.context.getString(R.string.push_channel_id_chat), true) -> {
                  setSmallIcon(R.mipmap.icon_main_nav_notification_normal)
                          .setPriority(Notification.PRIORITY_MAX)
                          .setColor(this@AndroidNotify.context.resources.getColor(R.color.color_accent))
                  msg.user?.let { user ->
                    setContentTitle(Html.fromHtml(this@AndroidNotify.context.getString(
                            R.string.notification_chat_title,
                            user.userName
                    )))
                  }
                }
                else -> setSmallIcon(R.mipmap.icon_main_nav_notification_normal)
                        .setColor(this@AndroidNotify.context.resources.getColor(R.color.color_accent))
              }
            }
    // A single-slot array, so the coroutine below can store the posted notification.
    val notification = arrayOfNulls<Notification>(1)
    var content = ""
    // 如果包含了用户信息，则修改大图标
    if (msg.user != null) {
      // Body text combines the sender's name with the message content through a formatted string
      // resource.
      content = this.context.getString(
              R.string.notification_chat_content,
              msg.user!!.userName,
              msg.content
      )
      if (!TextUtils.isEmpty(msg.faceUrl)) {
        // 异步更新
        val task = Glide.with(this.context).asBitmap().load(msg.faceUrl).submit(100, 100)
        // A failed load gives a null bitmap, and the logo is used instead.
        MainScope().launch(ExceptionHandler(CoroutineExceptionHandler)) {
          withContext(Dispatchers.IO) {
            val bitmap = runCatching { task.get() }.getOrNull()
            if (bitmap == null) {
              val drawable: BitmapDrawable = ResourcesCompat
                      .getDrawable(
                              this@AndroidNotify.context.getResources(),
                              R.mipmap.icon_logo,
                              null
                      ) as BitmapDrawable
              builder.setLargeIcon(drawable.bitmap)
              notification[0] = notifyWith(context, builder, msg, content, groupId)
            } else {
              builder.setLargeIcon(bitmap)
              notification[0] = notifyWith(context, builder, msg, content, groupId)
            }
          }
        }
      } else {
        // With no face URL the notification is posted at once; on O and later no large icon is
        // set.
        notification[0] = notifyWith(context, builder, msg, content, groupId)
      }
    } else {
      // Without a user, the raw message content is the body text.
      content = msg.content.toString()
      notification[0] = notifyWith(context, builder, msg, content, groupId)
    }
    return notification[0]
  }

  companion object {

    /**
     * Suppressed because this static field holds an instance that keeps a Context.
     */
    @SuppressLint("StaticFieldLeak")
    @Volatile
    private var instance: AndroidNotify? = null

    /**
     * 获取 [AndroidNotify] 的单例对象
     */
    fun getInstance(context: Context): AndroidNotify {
      // Double-checked locking on the companion object; the volatile field makes a published
      // instance visible to other threads. Only the first caller's context is kept, and contexts
      // passed to later calls are ignored.
      return peekInstance() ?: synchronized(AndroidNotify) {
        peekInstance() ?: AndroidNotify(context).apply {
          instance = this
        }
      }
    }

    /**
     * 获取 [AndroidNotify] 的单例对象
     */
    fun peekInstance(): AndroidNotify? {
      return instance
    }

    /**
     * Starts at 1; every notification id and request code is taken from it.
     */
    private val notificationId = AtomicInteger(1)

    /**
     * O and later open the app's page using the standard package extra. Lollipop through N use
     * string-keyed package and uid extras. Anything older falls back to the general settings
     * screen.
     */
    fun openNotificationSettings(context: Context) {
      val appPackageName: String = context.packageName
      val appUid: Int = context.applicationInfo.uid
      val intent = Intent()
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(
                Settings.EXTRA_APP_PACKAGE,
                appPackageName
        )
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, appUid)
        context.startActivity(intent)
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra("app_package", appPackageName)
        intent.putExtra("app_uid", appUid)
        context.startActivity(intent)
      } else {
        intent.action = Settings.ACTION_SETTINGS
        context.startActivity(intent)
      }
    }

  }

}
