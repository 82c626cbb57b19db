/*
 * Draws a settings row with an optional icon, a title, a subtitle and a hint. The values come from
 * XML attributes at creation and can change later through properties whose setters write straight
 * into the inflated views.
 */
package com.brireno.club.ui.widget.setting

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.brireno.screen.R
import com.brireno.club.databinding.CommonEntryActionViewBinding
import com.brireno.club.helper.hide
import com.brireno.club.helper.show

class CommonEntryActionView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    private val binding: CommonEntryActionViewBinding =
        CommonEntryActionViewBinding.inflate(LayoutInflater.from(getContext()),this, false)

    /**
     * A null drawable hides the icon view; any other drawable shows it and sets the image.
     */
    var icon: Drawable? = null
        set(value) {
            field = value
            if (value == null) {
                binding.entryIcon.hide()
            } else {
                binding.entryIcon.show()
                binding.entryIcon.setImageDrawable(value)
            }
        }

    var title: String = ""
        set(value) {
            field = value
            binding.title.text = value
        }

    var subTitle: String = ""
        set(value) {
            field = value
            binding.subtitle.text = value
        }

    var hint: String? = ""
        set(value) {
            field = value
            // toString turns a null hint into the literal text "null".
            binding.hint.text = value.toString()
        }

    init {
        addView(binding.root)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonEntryActionView)
        // The string template turns a missing attribute, read as null, into the text "null" rather
        // than an empty string.
        title = "${typedArray.getString(R.styleable.CommonEntryActionView_title)}"
        subTitle = "${typedArray.getString(R.styleable.CommonEntryActionView_subtitle)}"
        hint = "${typedArray.getString(R.styleable.CommonEntryActionView_hint)}"
        icon = typedArray.getDrawable(R.styleable.CommonEntryActionView_icon)
        binding.title.text = title
        binding.subtitle.text = subTitle
        binding.hint.text = hint
        binding.entryIcon.setImageDrawable(icon)
        // Recycling returns the typed array to the framework; it must not be read after this line.
        typedArray.recycle()
    }
}
