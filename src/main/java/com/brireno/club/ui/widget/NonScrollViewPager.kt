/*
 * A ViewPager whose touch paging can be turned off. While the flag is set, it neither intercepts
 * nor consumes touches, so swipes do not move it and pages change only through code.
 */
package com.brireno.club.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NonScrollViewPager : ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Defaults to false, so the pager scrolls normally until setNonScroll(true) is called.
     */
    private var nonScroll = false

    /**
     * Returning false here and in onTouchEvent lets child views still get touches while the pager
     * ignores drags.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (nonScroll) {
            return false
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (nonScroll) {
            return false
        }
        return super.onTouchEvent(event)
    }

    fun setNonScroll(noScroll: Boolean) {
        nonScroll = noScroll
    }
}
