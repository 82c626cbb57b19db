/*
 * Joins an inflated SideBar with a hint TextView by registering itself as the side bar's letter
 * listener. It shows the touched letter in the hint, hides the hint when the touch ends, and
 * forwards both events to an optional outside listener. Both callbacks depend on init having found
 * the views with ids sideBar and hint.
 */
package com.brireno.club.ui.widget.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brireno.club.helper.ViewUtils
import com.brireno.screen.R

/**
 * The context is asserted non-null, so a null context throws before any view is inflated.
 */
class HintSideBar(context: Context?, attrs: AttributeSet?) : ConstraintLayout(context!!, attrs), SideBar.OnTouchingLetterChangedListener {
    private var hintView: TextView? = null
    private var chooseLetterListener: SideBar.OnTouchingLetterChangedListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.hint_side_bar_view, this)
        initViews()
    }

    private fun initViews() {
        val sideBar = findViewById<SideBar>(R.id.sideBar)
        hintView = findViewById<TextView>(R.id.hint)
        sideBar.setOnTouchingLetterChangedListener(this)
    }

    override fun onTouchingLetterEnded() {
        ViewUtils.hide(hintView!!)
        if (chooseLetterListener != null) {
            chooseLetterListener!!.onTouchingLetterEnded()
        }
    }

    /**
     * The hint is updated and shown first, so the outside listener runs after the letter is
     * already visible.
     */
    override fun onTouchingLetterChanged(letter: String) {
        hintView!!.text = letter
        ViewUtils.show(hintView!!)
        if (chooseLetterListener != null) {
            chooseLetterListener!!.onTouchingLetterChanged(letter)
        }
    }

    fun setOnChooseLetterChangedListener(listener: SideBar.OnTouchingLetterChangedListener?) {
        chooseLetterListener = listener
    }
}
