/*
 * hide sets GONE, which frees the view's layout space; invisible keeps the space. The extensions
 * forward to ViewUtils.
 */
package com.brireno.club.helper

import android.view.View

/**
 * 控件显示与隐藏
 */
object ViewUtils {

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }
}

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)
