/*
 * Shows toasts with a custom layout or as plain system toasts, keeping one custom toast at a time.
 * All show calls end in showCustomToast or showToastWithLayout. These cancel the previous custom
 * toast and fall back to Toast.makeText when the layout id or text view id is 0. So setLayoutResId
 * and setTextViewId must run first for the custom layout to appear.
 */
package com.brireno.club.utils

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.brireno.club.helper.dpToPx

object ToastUtil {
    private var layoutResId: Int = 0
    private var textViewId: Int = 0
    /**
     * Only custom-layout toasts are stored here. Fallback toasts are not, so cancelToast cannot
     * cancel them.
     */
    private var currentToast: Toast? = null
    /**
     * Nothing here assigns it after its initial 0, which is Toast.LENGTH_SHORT. So every short
     * show method uses that duration.
     */
    private var duration: Int = 0

    private fun createToast(
        context: Context,
        layoutResId: Int,
        textViewId: Int,
        text: CharSequence?
    ): Toast {
        val inflater = LayoutInflater.from(context)
        val parent = inflater.inflate(layoutResId, null)
        // textViewId must name a TextView inside the inflated layout. Otherwise the next line gets
        // null and throws.
        val textView = parent.findViewById<TextView>(textViewId)
        val toast = Toast(context)
        textView.text = text
        toast.view = parent
        return toast
    }

    fun cancelToast() {
        if (currentToast != null) {
            try {
                currentToast!!.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
    fun showCustomToast(
        context: Context?,
        layoutResId: Int,
        text: CharSequence?,
        duration: Int
    ) {
        // Null or empty text is dropped before the context is checked.
        if (!TextUtils.isEmpty(text)) {
            if (context == null) {
                return
            }
            cancelToast()

            // The layoutResId parameter hides the field, while textViewId is always the field set
            // by setTextViewId.
            if (layoutResId == 0 || textViewId == 0) {
                val toast = Toast.makeText(context, text, duration)
                toast.show()
                return
            }

            currentToast = createToast(context, layoutResId, textViewId, text)
            val toast = currentToast

            toast!!.duration = duration
            // The toast sits at the top centre, moved down by dpToPx(70).
            toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, dpToPx(70))
            toast.show()
        }

    }

    fun setLayoutResId(layoutResId: Int) {
        this.layoutResId = layoutResId
    }

    fun setTextViewId(textViewId: Int) {
        this.textViewId = textViewId
    }

    fun showToastWithLayout(
        context: Context?,
        layoutResId: Int,
        gravity: Int,
        yOffset: Int,
        text: CharSequence?,
        duration: Int
    ) {
        if (!TextUtils.isEmpty(text)) {
            if (context == null) {
                return
            }
            cancelToast()

            if (layoutResId == 0 || textViewId == 0) {
                val toast = Toast.makeText(context, text, duration)
                toast.show()
                return
            }

            currentToast = createToast(context, layoutResId, textViewId, text)
            val toast = currentToast

            toast!!.duration = duration
            toast.setGravity(gravity, 0, yOffset)
            toast.show()
        }

    }

    fun showResToast(context: Context?, resId: Int) {
        if (context == null) {
            return
        }
        val text = context.getString(resId)

        // The string is resolved with the given context but shown with the application context.
        showToastWithDuration(context.applicationContext, text, duration)
    }
        fun showToast(ctx: Context, msg: CharSequence?) {
        showToastWithDuration(ctx.applicationContext, msg, duration)
    }
    /**
     * These aliases add no behaviour of their own, so success and loading messages are ordinary
     * toasts.
     */
    fun showToast(ctx: Context, resId: Int) = showResToast(ctx, resId)
    fun shortToast(ctx: Context, msg: CharSequence?) = showToast(ctx, msg)
    fun show(ctx: Context, msg: CharSequence?) = showToast(ctx, msg)
    fun showSuccess(ctx: Context, resId: Int) = showResToast(ctx, resId)
    fun showLoading(ctx: Context, msg: CharSequence?) = showToast(ctx, msg)
    fun showToastWithDuration(context: Context?, text: CharSequence?, duration: Int) {
        showCustomToast(context, layoutResId, text, duration)
    }
}
