/*
 * Scrolls its text as a marquee only while setMarqueeEnable(true) is in force, whatever the real
 * focus is. TextView runs a MARQUEE ellipsis only while the view reports focus, so isFocused and
 * both focus callbacks report the flag instead of the actual state. setMarqueeEnable switches the
 * ellipsis mode and then replays a window-focus change so the scrolling starts or stops at once.
 */
package com.brireno.club.ui.widget.voiceroom

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView : AppCompatTextView {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    private var marqueeEnabled = false

    override fun isFocused(): Boolean {
        return marqueeEnabled
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(marqueeEnabled, direction, previouslyFocusedRect)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(marqueeEnabled)
    }

    /**
     * Does nothing when the value is unchanged; otherwise END truncation replaces the marquee when
     * it is disabled.
     */
    fun setMarqueeEnable(enable: Boolean) {
        if (marqueeEnabled != enable) {
            marqueeEnabled = enable
            ellipsize = if (marqueeEnabled) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
            onWindowFocusChanged(marqueeEnabled)
        }
    }
}
