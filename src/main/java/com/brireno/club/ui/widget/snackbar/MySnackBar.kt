/*
 * Wraps an existing view. Visibility comes straight from that view, and dismissing detaches it
 * from its parent; dismissing does nothing when the parent is not a ViewGroup.
 */
package com.brireno.club.ui.widget.snackbar

import android.view.View
import android.view.ViewGroup

/**
 * A bar shown over the content; dismissing it takes it off its parent.
 */
class MySnackBar(private val view: View) {

    fun isShown() = view.isShown

    fun dismiss() {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /** Why a bar was dismissed. */
    @Retention(AnnotationRetention.SOURCE)
    annotation class DismissEvent
}
