/*
 * A CoordinatorLayout that calls an optional listener each time it is asked whether to intercept a
 * touch event, and still leaves that decision to the base class.
 */
package com.brireno.club.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.coordinatorlayout.widget.CoordinatorLayout

class CustomCoordinatorLayout : CoordinatorLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var interceptTouchListener: InterceptTouchListener? = null
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (interceptTouchListener != null) {
            // The callback runs before the base class decides and has no way to change the result,
            // so it only observes touches and cannot block or steal them.
            interceptTouchListener!!.onInterceptTouch()
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Passing null removes the listener.
     */
    fun setOnInterceptTouchListener(l: InterceptTouchListener?) {
        interceptTouchListener = l
    }

    interface InterceptTouchListener {
        fun onInterceptTouch()
    }
}
