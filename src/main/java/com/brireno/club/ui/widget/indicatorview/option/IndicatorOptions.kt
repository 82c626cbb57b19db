/*
 * Holds the settings that IndicatorView reads. sliderWidth returns the larger width, so normal 8
 * and checked 16 give 16 for every bar.
 */
package com.brireno.club.ui.widget.indicatorview.option

/**
 * How an IndicatorView draws its sliders.
 */
class IndicatorOptions {
    var normalSliderColor = 0
    var checkedSliderColor = 0
    var normalSliderWidth = 0f
    var checkedSliderWidth = 0f
    var sliderGap = 0f
    var slideMode = 0
    var indicatorStyle = 0
    var orientation = 0

    /** The width of one slider step: the wider of the two slider widths. */
    val sliderWidth: Float
        get() = maxOf(normalSliderWidth, checkedSliderWidth)
}
