/*
 * Draws 27 index labels evenly down its height and maps each touch's y to one of them. It reports
 * every touch step and reports an end on release or cancel.
 */
package com.brireno.club.ui.widget.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.brireno.club.helper.dpToPx

/**
 * 字母索引条：A–Z 与 #，按住滑动时回调当前字母，松开时回调结束
 */
class SideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(letter: String)
        fun onTouchingLetterEnded()
    }

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = dpToPx(11).toFloat()
        textAlign = Paint.Align.CENTER
    }
    private var listener: OnTouchingLetterChangedListener? = null

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        // Each label gets one equal step and uses the bottom of its step as the text baseline.
        val step = height / letters.size.toFloat()
        letters.forEachIndexed { i, letter -> canvas.drawText(letter, width / 2f, step * (i + 1), paint) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With height 540, y of 100 gives 100/540*27 = 5, the letter F. Touches above or below the
        // view are clamped to A or #.
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.action) {
            // DOWN and every MOVE report the letter, even when it has not changed since the last
            // event.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onTouchingLetterEnded()
            else -> listener?.onTouchingLetterChanged(letters[index])
        }
        return true
    }
}
