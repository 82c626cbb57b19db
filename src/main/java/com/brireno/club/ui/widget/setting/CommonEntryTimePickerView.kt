/*
 * Draws a settings row with an icon, a title, a subtitle and two tappable picker labels, each
 * label with its own click callback. Attributes are read from the CommonEntryActionView styleable
 * rather than one named after this class, which is why the CustomViewStyleable lint warning is
 * suppressed. Setters write straight into the bound views, so values set after construction
 * replace those from XML.
 */
package com.brireno.club.ui.widget.setting

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brireno.screen.R
import com.brireno.club.databinding.CommonEntryTimePickerViewBinding
import com.brireno.club.helper.hide
import com.brireno.club.helper.show

@SuppressLint("CustomViewStyleable")
class CommonEntryTimePickerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding: CommonEntryTimePickerViewBinding =
        CommonEntryTimePickerViewBinding.inflate(LayoutInflater.from(getContext()),this, false)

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

    /**
     * Assigning passes the listener to the primary picker view; assigning null clears any listener
     * on it.
     */
    var primaryPickerCallback: View.OnClickListener? = null
        set(value) {
            field = value
            binding.primaryPicker.setOnClickListener(value)
        }

    var secondaryPickerCallback: View.OnClickListener? = null
        set(value) {
            field = value
            binding.secondaryPicker.setOnClickListener(value)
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

    var primaryPickerTitle: String? = ""
        set(value) {
            field = value
            binding.primaryPicker.text = value.toString()
        }

    /**
     * As with the primary title, toString shows a null value as the text "null".
     */
    var secondaryPickerTitle: String? = ""
        set(value) {
            field = value
            binding.secondaryPicker.text = value.toString()
        }

    init {
        addView(binding.root)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonEntryActionView)
        title = "${typedArray.getString(R.styleable.CommonEntryActionView_title)}"
        subTitle = "${typedArray.getString(R.styleable.CommonEntryActionView_subtitle)}"
        // Missing picker hint attributes arrive as null and, through the template, become the text
        // "null".
        primaryPickerTitle = "${typedArray.getString(R.styleable.CommonEntryActionView_primary_picker_hint)}"
        secondaryPickerTitle = "${typedArray.getString(R.styleable.CommonEntryActionView_secondary_picker_hint)}"
        // A missing icon attribute gives null, which the icon setter turns into a hidden icon
        // view; the setImageDrawable call below then sets no image on it.
        icon = typedArray.getDrawable(R.styleable.CommonEntryActionView_icon)
        binding.title.text = title
        binding.subtitle.text = subTitle
        binding.primaryPicker.text = primaryPickerTitle
        binding.secondaryPicker.text = secondaryPickerTitle
        binding.entryIcon.setImageDrawable(icon)
        typedArray.recycle()
    }
}
