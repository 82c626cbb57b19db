/*
 * Draws one bar per ViewPager2 page, coloured by whether it is the current page.
 * setupWithViewPager reads the page count and current page, then follows page selections through a
 * registered callback. Measuring and drawing use the wider of the two slider widths for every bar.
 */
package com.brireno.club.ui.widget.indicatorview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.brireno.club.ui.widget.indicatorview.option.IndicatorOptions
import com.brireno.club.ui.widget.indicatorview.util.IndicatorMath

/**
 * 页面指示器：一页一个滑块，当前页的滑块换色
 */
class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val options = IndicatorOptions()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pageCount = 0
    private var current = 0

    /**
     * These setters only write into options and invalidate nothing. They take effect on the next
     * layout or draw, such as the one setupWithViewPager triggers.
     */
    fun setSliderColor(normalColor: Int, checkedColor: Int) {
        options.normalSliderColor = normalColor
        options.checkedSliderColor = checkedColor
    }

    fun setSliderWidth(normalWidth: Int, checkedWidth: Int) {
        options.normalSliderWidth = normalWidth.toFloat()
        options.checkedSliderWidth = checkedWidth.toFloat()
    }

    fun setSliderGap(gap: Float) {
        options.sliderGap = gap
    }

    fun setSlideMode(mode: Int) {
        options.slideMode = mode
    }

    fun setIndicatorStyle(style: Int) {
        options.indicatorStyle = style
    }

    fun setOrientation(orientation: Int) {
        options.orientation = orientation
    }

    fun setupWithViewPager(pager: ViewPager2) {
        // The page count is read once here; no adapter, or an adapter with no items, gives zero
        // bars.
        pageCount = pager.adapter?.itemCount ?: 0
        current = pager.currentItem
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                current = position
                invalidate()
            }
        })
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each page takes one slider width plus the gap. Widths 8 and 16, gap 4 and three pages
        // ask for a size 60 wide and 8 high.
        val width = (options.sliderWidth + options.sliderGap) * pageCount
        setMeasuredDimension(resolveSize(width.toInt(), widthMeasureSpec),
            resolveSize(options.sliderWidth.toInt() / 2, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until pageCount) {
            paint.color = if (i == current) options.checkedSliderColor else options.normalSliderColor
            // IndicatorMath supplies the x used as the bar's centre and the half-width placed on
            // each side of it; bars fill the full view height.
            val center = IndicatorMath.calculateOffset(options, options.sliderWidth, i)
            val half = IndicatorMath.halve(options.sliderWidth)
            canvas.drawRect(center - half, 0f, center + half, height.toFloat(), paint)
        }
    }
}
