package com.brireno.club.ui.widget.indicatorview.util

import com.brireno.club.ui.widget.indicatorview.option.IndicatorOptions

object IndicatorMath {
    fun halve(f: Float): Float {
        return f / 2
    }

    // Center of the first slot plus one slider step per index
    fun calculateOffset(indicatorOptions: IndicatorOptions, unitWidth: Float, unitCount: Int): Float {
        // With unitWidth 10, sliderWidth 10, gap 4 and unitCount 2: 5 + 28 = 33.
        return unitWidth / 2 + (indicatorOptions.sliderWidth + indicatorOptions.sliderGap) * unitCount
    }
}
