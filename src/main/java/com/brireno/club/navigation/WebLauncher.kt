/*
 * Collects extras for the web screen into one intent through its setters, then starts that screen
 * with open. The setters must run before open, since open sends whatever the intent holds at that
 * moment, and calling a setter again overwrites the same extra key.
 */
package com.brireno.club.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.brireno.club.ui.common.CommonWebActivity
import com.brireno.screen.R

/**
 * Opens [CommonWebActivity] with the extras set on this launcher.
 */
class WebLauncher(private val context: Context) {

    private val intent = Intent()
    private var slideFromBottom: Boolean = false

    fun setUrl(url: String) { intent.putExtra("web_url", url) }
    fun setHideToolbar(hide: Boolean) { intent.putExtra("web_hide_toolbar", hide) }
    fun setTargetPage(page: Int?) { intent.putExtra("web_to_page", page) }

    fun open(view: View? = null) {
        intent.setClass(context, CommonWebActivity::class.java)
        context.startActivity(intent)
        if (slideFromBottom) {
            (context as Activity).overridePendingTransition(
                R.anim.slide_in_bottom, R.anim.slide_out_top
            )
        }
    }
}
