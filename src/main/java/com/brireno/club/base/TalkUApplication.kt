/*
 * Application subclass whose onCreate stores itself in the companion, reads the CHANNEL meta-data,
 * loads version and device info, and sets the toast layout. It also registers ActivityTracker,
 * initialises DRouter and routes custom push messages to PushServiceManager. Other code reaches it
 * through application or instance, so both may be used only after onCreate has run. appScope runs
 * app-wide coroutines, and requestAppEnvAndTool moves its network work to IO.
 */
package com.brireno.club.base

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.brireno.club.constants.AppConfig
import com.brireno.club.constants.DeviceInfo
import com.brireno.club.data.repository.CommonRepository
import com.brireno.club.ui.main.MainActivity
import com.brireno.club.ui.start.StartActivity
import com.brireno.club.utils.LogUtil
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R
import com.didi.drouter.api.DRouter
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The application: loads version and device info, the toast layout and the routes at start, and
 * offers the app-wide scope and the restart to sign-in.
 */
class TalkUApplication : Application() {

    /** True while one of the app's activities is started; fed by ActivityTracker. */
    var isInForeground = false

    /**
     * Nothing here cancels this scope; its jobs run on the main dispatcher unless launched with
     * another.
     */
    val appScope = MainScope()

    override fun onCreate() {
        super.onCreate()
        // Set first, so that later steps in this method and ActivityTracker callbacks can read
        // application without touching an uninitialised lateinit.
        application = this
        // metaData is null when the manifest declares none, which leaves channel null.
        channel = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL")
        AppConfig.loadVersionInfo(this)
        DeviceInfo.loadDeviceInfo(this)
        ToastUtil.setLayoutResId(R.layout.proclub_common_toast)
        ToastUtil.setTextViewId(R.id.common_toast_content)
        // Registered before any activity starts, so the started count begins at zero and
        // isInForeground stays correct.
        registerActivityLifecycleCallbacks(ActivityTracker.instance())
        DRouter.init(this)
        // Umeng's push hands each custom message on; its payload is the app's push JSON.
        PushAgent.getInstance(this).setMessageHandler(object : UmengMessageHandler() {
            override fun dealWithCustomMessage(context: Context, msg: UMessage) {
                PushServiceManager.handleMessage(context, msg.custom)
            }
        })
    }

    /**
     * Clears the task and opens sign-in, used when the session ends.
     */
    fun restartToStartActivity() {
        startActivity(
            Intent(this, StartActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    /**
     * Fetches the app config (common/app/tools) and stores it.
     */
    fun requestAppEnvAndTool(ctx: Context) {
        // Any exception from the fetch or the save is only logged; nothing retries the request.
        appScope.launch(Dispatchers.IO) {
            try {
                BasicDataManager.saveCommonAppTool(ctx, CommonRepository.getInstance().getAppCommonTool())
            } catch (e: Exception) {
                LogUtil.e("talku_app_path", "app tools: ${e.message}")
            }
        }
    }

    fun openMainActivity() {
        // NEW_TASK is needed because an Application context, not an activity, starts it.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        lateinit var application: TalkUApplication
            private set

        val instance: TalkUApplication
            get() = application

        /** The distribution channel, from the manifest's CHANNEL meta-data. */
        var channel: String? = null
            private set
    }
}
