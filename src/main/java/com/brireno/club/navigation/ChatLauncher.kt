/*
 * Starts the main screen for a chat with one user, passing that user as the "im_chat_user" extra
 * and sliding in from the right; with no user it only shows the crash_info toast.
 */
package com.brireno.club.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.ui.main.MainActivity
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R

/**
 * Opens [MainActivity] with the given chat user, or shows an error toast when there is none.
 */
class ChatLauncher(val context: Context, private val user: UserBean?) {

    val intent = Intent()

    fun openChat(view: View? = null) {
        if (user == null) {
            ToastUtil.show(context, context.getString(R.string.crash_info))
            return
        }
        // The same intent field is reused on every call, so extras from an earlier call stay set.
        intent.setClass(context, MainActivity::class.java)
        intent.putExtra("im_chat_user", user)
        context.startActivity(intent)
        (context as Activity).overridePendingTransition(
            R.anim.slide_in_right, R.anim.slide_out_left
        )
    }
}
