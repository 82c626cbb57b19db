/*
 * Draws circleCount dots centred in the view, with the selected dot larger and in the selected
 * colour. onPageSelected moves the selection and redraws, and a tap reports the index of the
 * nearest dot.
 */
package com.brireno.club.ui.widget.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import com.brireno.club.helper.dpToPx
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 * 圆点指示器：一页一个圆点，当前页的圆点放大并换色，点击圆点回调其序号
 */
class ScaleCircleNavigator(context: Context) : View(context), IPagerNavigator {

    var circleCount = 0
    var normalCircleColor = 0
    var selectedCircleColor = 0

    private var selected = 0
    private var listener: CircleClickListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = dpToPx(3).toFloat()
    private val spacing = dpToPx(12).toFloat()

    interface CircleClickListener {
        fun onCircleClick(index: Int)
    }

    fun setCircleClickListener(listener: CircleClickListener) {
        this.listener = listener
    }

    /**
     * Dots are spaced evenly around the view's centre: width 200, three dots and spacing 36 give
     * centres at 64, 100 and 136.
     */
    private fun centerX(index: Int) = width / 2f + (index - (circleCount - 1) / 2f) * spacing

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until circleCount) {
            paint.color = if (i == selected) selectedCircleColor else normalCircleColor
            canvas.drawCircle(centerX(i), height / 2f, if (i == selected) radius * 1.5f else radius, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && circleCount > 0) {
            // Any release picks the dot whose centre is closest on x, so taps between or beyond
            // the dots still map to one index.
            val index = (0 until circleCount).minByOrNull { Math.abs(centerX(it) - event.x) } ?: 0
            listener?.onCircleClick(index)
        }
        // Always returns true, so the view keeps every gesture, including ones made while there
        // are no dots.
        return true
    }

    override fun onPageSelected(position: Int) {
        selected = position
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
