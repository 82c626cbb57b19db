/*
 * Lets an option supply the text that a WheelView draws for it.
 */
package com.brireno.club.ui.widget.wheelpicker.wheelview

/**
 * An item a WheelView shows by its text.
 */
interface WheelItem {
    fun getWheelText(): String
}
