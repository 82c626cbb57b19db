/*
 * Maps animation progress through a table of evenly spaced samples, interpolating linearly between
 * the two samples around the input.
 */
package com.brireno.club.ui.widget.expandablelayout

import android.view.animation.Interpolator

abstract class FloatArrayInterpolator(private val values: FloatArray) : Interpolator {
    private val step: Float = 1.0f / (values.size - 1)

    override fun getInterpolation(input: Float): Float {
        // Inputs outside 0 to 1 return exactly 0 or 1, not the first or last sample.
        return if (input >= 1.0f) {
            1.0f
        } else if (input <= 0.0f) {
            0.0f
        } else {
            // Clamping to size - 2 keeps position + 1 in range. With values 0, 0.5, 1 and input
            // 0.75: step is 0.5, position is 1, weight is 0.5, and the result is 0.75.
            val position = Math.min((input * (values.size - 1)).toInt(), values.size - 2)
            val quantized = position * step
            val diff = input - quantized
            val weight = diff / step
            values[position] + weight * (values[position + 1] - values[position])
        }
    }
}
