/*
 * A settings row that inflates its own layout into itself and offers chainable setters and trimmed
 * text getters for its title, subtitle, hint and icons. Each constructor inflates the layout and
 * then binds the child views, so every lateinit field is set before any setter or getter can run.
 * Setters return the same view for chaining, and each getter returns the text currently shown,
 * with whitespace and control characters cut from both ends.
 */
package com.brireno.club.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.brireno.screen.R

class SettingEntryActionView : RelativeLayout {

    /**
     * This shadows View's rootView inside the class. inflate with this as the parent returns this
     * view itself, so children are looked up from here.
     */
    private lateinit var rootView: View
    private lateinit var mEntryIcon: ImageView
    private lateinit var mEntryIconAction: ImageView
    private lateinit var mEntryTitle: TextView
    private lateinit var mEntrySubtitle: TextView
    private lateinit var mEntryHint: TextView
    private lateinit var mEntryTitleContainer: LinearLayout

    constructor(context: Context) : super(context) {
        rootView =
            LayoutInflater.from(context).inflate(R.layout.setting_entry_with_action, this)
        bindViews(rootView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        rootView = LayoutInflater.from(context).inflate(R.layout.setting_entry_with_action, this)
        bindViews(rootView)
    }

    private fun bindViews(rootView: View) {
        mEntryIcon = rootView.findViewById(R.id.setting_entry_icon)
        mEntryTitle = rootView.findViewById(R.id.setting_entry_title)
        mEntrySubtitle = rootView.findViewById(R.id.setting_entry_subtitle)
        mEntryHint = rootView.findViewById(R.id.setting_entry_hint)
        mEntryIconAction = rootView.findViewById(R.id.setting_entry_icon_action)
        mEntryTitleContainer = rootView.findViewById(R.id.setting_entry_title_container)
    }

    fun setEntryTitleMargin(leftMargin: Int): SettingEntryActionView {
        // The cast requires the container's params to support margins. Assigning the params back
        // makes the view lay itself out again, so the new margin takes effect.
        val paramsTitle = mEntryTitleContainer.layoutParams as ViewGroup.MarginLayoutParams
        paramsTitle.leftMargin = leftMargin
        mEntryTitleContainer.layoutParams = paramsTitle
        return this
    }

    fun setEntryIconActionVisible(visible: Boolean): SettingEntryActionView {
        if (visible) {
            mEntryIconAction.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden icon gives up its space in the row.
            mEntryIconAction.visibility = View.GONE
        }

        return this
    }

    fun setTitleText(title: String?): SettingEntryActionView {
        // The title is made visible whenever text is set, even null, which shows an empty title.
        mEntryTitle.visibility = View.VISIBLE
        mEntryTitle.text = title
        return this
    }

    /**
     * Reports the icon's selected state rather than this layout's own flag.
     */
    override fun isSelected(): Boolean {
        return mEntryIcon.isSelected
    }

    fun getHint(): String {
        // The trim predicate drops every leading and trailing character at or below space, for
        // example "\t Wi-Fi \n" becomes "Wi-Fi".
        return mEntryHint.text.toString().trim { it <= ' ' }
    }

    fun getSubtitle(): String {
        return mEntrySubtitle.text.toString().trim { it <= ' ' }
    }

    fun getTitle(): String {
        return mEntryTitle.text.toString().trim { it <= ' ' }
    }
}
