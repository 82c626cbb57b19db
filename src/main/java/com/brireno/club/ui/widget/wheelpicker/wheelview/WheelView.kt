/*
 * Draws text options in a column with the selected one at the centre and fully opaque. A drag
 * shifts the drawing by the finger's travel. On release, the selection moves by the dragged
 * distance in item heights, rounded, through setSelectedItemPosition, which reports to the
 * listener.
 */
package com.brireno.club.ui.widget.wheelpicker.wheelview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.brireno.club.helper.dpToPx

/**
 * 滚轮选择器：竖向排列选项，拖动后停在某一项上，选中项居中加深显示
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnWheelChangedListener {
        fun onItemChanged(oldPosition: Int, newPosition: Int)
        fun onScrollStateChanged(state: Int)
        fun onItemSelected(position: Int)
        fun onScroll(offset: Int)
    }

    private var items: List<String> = emptyList()
    private var listener: OnWheelChangedListener? = null
    private val itemHeight = dpToPx(40)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = dpToPx(16).toFloat()
        textAlign = Paint.Align.CENTER
    }
    private var downY = 0f
    private var offset = 0

    var selectedItemPosition = 0
        private set

    /** Options are shown as given, or by their wheel text. */
    fun setData(data: List<*>) {
        // Entries that are not WheelItems use toString, so a null entry shows as "null". New data
        // always resets the selection to the first item.
        items = data.map { (it as? WheelItem)?.getWheelText() ?: it.toString() }
        selectedItemPosition = 0
        offset = 0
        invalidate()
    }

    fun setSelectedItemPosition(position: Int, smooth: Boolean) {
        // Out-of-range positions, and any position while the list is empty, are ignored without
        // callbacks.
        if (position !in items.indices) return
        val old = selectedItemPosition
        selectedItemPosition = position
        offset = 0
        invalidate()
        if (old != position) listener?.onItemChanged(old, position)
        // onItemChanged fires only on a real change, while onItemSelected fires every time,
        // including when the same item is selected again.
        listener?.onItemSelected(position)
    }

    fun setOnWheelChangedListener(listener: OnWheelChangedListener) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(itemHeight * 5, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val center = height / 2f
        items.forEachIndexed { i, text ->
            val y = center + (i - selectedItemPosition) * itemHeight + offset
            paint.alpha = if (i == selectedItemPosition) 255 else 100
            canvas.drawText(text, width / 2f, y - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while disabled or empty means the view receives no further events of
        // that gesture.
        if (!isEnabled || items.isEmpty()) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                listener?.onScrollStateChanged(1)
            }
            MotionEvent.ACTION_MOVE -> {
                offset = (event.y - downY).toInt()
                listener?.onScroll(offset)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // An upward drag is negative travel, so it moves the selection forward. With
                // itemHeight 120, dragging up 130 gives round(1.08) = 1, the next item, while
                // dragging down 50 gives 0 and keeps the selection.
                val moved = Math.round(-(event.y - downY) / itemHeight)
                setSelectedItemPosition((selectedItemPosition + moved).coerceIn(0, items.size - 1), true)
                offset = 0
                invalidate()
                listener?.onScrollStateChanged(0)
            }
        }
        return true
    }
}
