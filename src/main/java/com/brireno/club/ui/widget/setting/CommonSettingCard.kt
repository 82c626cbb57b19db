/*
 * Shows a settings card with an icon, title, content, info text and an action label, filled from
 * CommonSettingCard XML attributes. actionType picks the action label from string resources, and
 * action can also be set directly; both end in the action view. cardInfo exposes the info TextView
 * itself for callers to change.
 */
package com.brireno.club.ui.widget.setting

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.brireno.screen.R
import com.brireno.club.databinding.CommonSettingCardBinding

class CommonSettingCard(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding: CommonSettingCardBinding
    var cardInfo: TextView

    var icon: Drawable? = null
        set(value) {
            field = value
            binding.icon.setImageDrawable(value)
        }

    /**
     * Stored only; nothing in this class reads it.
     */
    var cardType = 0

    var title: String = ""
        set(value) {
            field = value
            binding.title.text = value
        }

    var content: String = ""
        set(value) {
            field = value
            binding.content.text = value
        }

    var info: String? = ""
        set(value) {
            field = value
            binding.cardInfo.text = value.toString()
        }

    var action: String = context.getString(R.string.setting_account_action_edit_text)
        set(value) {
            field = value
            binding.action.text = value
        }

    // 0: edit, 1 and 3: add, anything else: unbind
    var actionType: Int = 3
        set(value) {
            field = value
            // Assigning action runs its setter, so actionType = 1 writes the add text into the
            // action view; the initial value of 3 runs no setter.
            action = when (value) {
                0 -> context.getString(R.string.setting_account_action_edit_text)
                1, 3 -> context.getString(R.string.setting_account_action_add_text)
                else -> context.getString(R.string.setting_account_action_unbind_text)
            }
        }

    /**
     * binding must be assigned before the property setters below run, since each of them writes
     * into a bound view.
     */
    init {
        binding = CommonSettingCardBinding.inflate(LayoutInflater.from(context),this, false)
        cardInfo = binding.cardInfo
        addView(binding.root)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonSettingCard)
        title = "${typedArray.getString(R.styleable.CommonSettingCard_title)}"
        content = "${typedArray.getString(R.styleable.CommonSettingCard_content)}"
        info = "${typedArray.getString(R.styleable.CommonSettingCard_info)}"
        // Unlike the other text attributes, a missing action_text falls back to the add label
        // instead of becoming "null".
        action = typedArray.getString(R.styleable.CommonSettingCard_action_text) ?: context.getString(R.string.setting_account_action_add_text)
        icon = typedArray.getDrawable(R.styleable.CommonSettingCard_icon)
        binding.title.text = title
        binding.content.text = content
        binding.cardInfo.text = info
        binding.action.text = action
        binding.icon.setImageDrawable(icon)
        typedArray.recycle()
    }

}
