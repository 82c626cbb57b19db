/*
 * Supplies one shared MovementMethod for a TextView that refuses cursor moves, arbitrary selection
 * and every key, touch, trackball and generic motion event. Each handler returns false, so none of
 * them consumes the event. Callers obtain the single instance through getInstance instead of
 * constructing it.
 */
package com.brireno.club.ui.widget.pinview

import android.text.Selection
import android.text.Spannable
import android.text.method.MovementMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.TextView

/**
 * Movement method that ignores every input event and keeps the cursor at the start.
 */
class SilentMovementMethod private constructor() : MovementMethod {

    /**
     * When attached to text, the selection collapses to offset 0, so the cursor sits before the
     * first character.
     */
    override fun initialize(widget: TextView, text: Spannable) {
        Selection.setSelection(text, 0)
    }

    /**
     * Returning false tells the TextView that the selection cannot be placed at arbitrary
     * positions.
     */
    override fun canSelectArbitrarily(): Boolean {
        return false
    }

    override fun onGenericMotionEvent(widget: TextView, text: Spannable, event: MotionEvent): Boolean {
        return false
    }

    override fun onKeyDown(widget: TextView, text: Spannable, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun onKeyOther(view: TextView, text: Spannable, event: KeyEvent): Boolean {
        return false
    }

    override fun onKeyUp(widget: TextView, text: Spannable, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun onTakeFocus(widget: TextView, text: Spannable, direction: Int) {}

    override fun onTouchEvent(widget: TextView, text: Spannable, event: MotionEvent): Boolean {
        return false
    }

    override fun onTrackballEvent(widget: TextView, text: Spannable, event: MotionEvent): Boolean {
        return false
    }

    companion object {
        /**
         * Created on the first getInstance call and reused by every later call.
         */
        private var instance: SilentMovementMethod? = null

        // Lazily creates the shared instance
        fun getInstance(): MovementMethod? {
            if (instance == null) {
                instance = SilentMovementMethod()
            }
            return instance
        }
    }
}
