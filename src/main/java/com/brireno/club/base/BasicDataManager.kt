/*
 * Keeps the app's stored settings and signed-in user in the talku_2021 shared preferences file,
 * and clears in-memory session fields. Values are saved as strings, booleans or Gson JSON, and
 * each getter falls back to a default when the key is missing. Logout removes the login keys,
 * resets the push token flag in PushServiceManager and deletes the saved chat conversations.
 */
package com.brireno.club.base

import android.content.Context
import com.google.gson.Gson
import com.brireno.club.constants.LoginState
import com.brireno.club.constants.UserSession
import com.brireno.club.data.model.bean.CommonAppTool
import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.database.AppDatabase
import com.brireno.club.utils.SPUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object BasicDataManager {

    fun clearSessionConfig() {
        with(UserSession) {
            openId = null
            nickName = null
            updateSession(null)
        }
    }

    fun clearFlagConfig() {
        with(LoginState) {
            nickName = null
            avatarUrl = null
            unionId = null
            loggedIn = false
        }
    }

    /**
     * Each removal is committed on its own. The conversation delete runs later on an IO coroutine,
     * so this method returns before that table is empty.
     */
    private fun clearLoginState(context: Context) {
        val pref = SPUtil.edit(context, "talku_2021")
        SPUtil.clearString("key_access_token")
        pref.remove("key_user_info").commit()
        pref.remove("push_device_token").commit()
        pref.remove("push_bind_status").commit()
        // Resetting the flag lets requestUpdatePushToken send the device token again after the
        // next sign-in.
        PushServiceManager.setPushTokenUpdated(false)
        pref.remove("key_trtc_user_sig").commit()
        MainScope().launch(Dispatchers.IO) {
            val db = AppDatabase.getDatabase(context)
            db.chatConversationDao().deleteAll()
        }
    }

    fun getCommonAppTool(ctx: Context): CommonAppTool {
        val str = SPUtil.getUserSp(ctx, "talku_2021").getString("common_app_tools", "")
        // A missing key reads as the empty default, which gives a fresh CommonAppTool without any
        // JSON parsing.
        if (str == "") {
            return CommonAppTool()
        }
        val gson = Gson()
        return gson.fromJson(str, CommonAppTool::class.java)
    }

    fun saveCommonAppTool(ctx: Context, data: CommonAppTool?) {
        val pref = SPUtil.edit(ctx, "talku_2021")
        val gson = Gson()
        pref.putString("common_app_tools", gson.toJson(data))
        pref.commit()
    }

    fun savePrefString(ctx: Context, key: String, value: String) {
        val pref = SPUtil.edit(ctx, "talku_2021")
        pref.putString(key, value)
        pref.commit()
    }

    fun getPrefString(ctx: Context, key: String): String? {
        // Returns the empty string, not null, when the key is absent.
        return SPUtil.getUserSp(ctx, "talku_2021").getString(key, "")
    }

    fun savePrefBoolean(ctx: Context, key: String, value: Boolean) {
        val pref = SPUtil.edit(ctx, "talku_2021")
        pref.putBoolean(key, value)
        pref.commit()
    }

    fun getPrefBoolean(ctx: Context, key: String, defValue: Boolean): Boolean {
        return SPUtil.getUserSp(ctx, "talku_2021").getBoolean(key, defValue)
    }

    fun getLoginUser(): UserBean? {
        val application = TalkUApplication.application
        val userStr = SPUtil.getUserSp(application, "talku_2021").getString("key_user_info", "")
        // Absent or empty JSON means no user is signed in.
        if (userStr.isNullOrEmpty()) {
            return null
        }
        val gson = Gson()
        return gson.fromJson(userStr, UserBean::class.java)
    }

    fun saveLoginUser(userBean: UserBean) {
        val gson = Gson()
        val userInfo = gson.toJson(userBean)
        val application = TalkUApplication.application
        // apply updates the in-memory preferences at once but writes to disk in the background,
        // unlike the commit calls elsewhere in this object.
        SPUtil.edit(application, "talku_2021").putString("key_user_info", userInfo).apply()
    }

    fun logout(context: Context) {
        clearLoginState(context)
    }
}
