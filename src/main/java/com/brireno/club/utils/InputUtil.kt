/*
 * Shows or hides the soft keyboard through the InputMethodManager of a view's context. The
 * Activity and hideSoftInput variants all route to hideKeyboard(view).
 */
package com.brireno.club.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘的显示与隐藏
 */
object InputUtil {

    private fun manager(view: View) =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    fun showKeyboard(view: View) {
        view.requestFocus()
        // Focus is requested first because the input method is shown only for the view that has
        // focus.
        manager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) {
        manager(view).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The decor view supplies the window token of the whole activity.
     */
    fun hideKeyboard(activity: Activity) = hideKeyboard(activity.window.decorView)

    fun hideSoftInput(view: View) = hideKeyboard(view)

    fun hideSoftInput(activity: Activity) = hideKeyboard(activity)

    /**
     * 离开输入框：清除焦点并收起键盘
     */
    fun resetInput(view: View) {
        view.clearFocus()
        hideKeyboard(view)
    }
}
