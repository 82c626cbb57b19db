/*
 * Turns a plain edit text, at construction, into a numeric field capped at six characters with a
 * custom movement method.
 */
package com.brireno.club.ui.widget.pinview

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 验证码输入框：只收数字，最多 6 位，光标不随点击移动
 */
class PinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // Assigning filters replaces any filters set from XML attributes, such as maxLength.
        filters = arrayOf(InputFilter.LengthFilter(6))
        movementMethod = SilentMovementMethod.getInstance()
    }
}
