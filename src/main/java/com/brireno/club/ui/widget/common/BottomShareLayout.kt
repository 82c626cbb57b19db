/*
 * Wraps an inflated share popup in a LinearLayout and turns taps on its three share views into
 * integer codes for one listener. Both constructors add the binding root as the only child and
 * register this view as the click handler for each option. Taps do nothing until
 * onBottomShareListener is set.
 */
package com.brireno.club.ui.widget.common

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brireno.club.databinding.BottomSharePopupBinding

class BottomShareLayout : LinearLayout, View.OnClickListener {

    private val context: Context
    private val binding: BottomSharePopupBinding
    var bitmap: Bitmap? = null
    var onBottomShareListener: OnBottomShareListener? = null

    constructor(context: Context) : super(context) {
        this.context = context
        // Inflating with attachToRoot false leaves the root without a parent, so the addView call
        // below attaches it exactly once.
        binding = BottomSharePopupBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        bindClickListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        binding = BottomSharePopupBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.shareWechat.setOnClickListener(this)
        binding.shareWechatFriend.setOnClickListener(this)
        binding.sharePic.setOnClickListener(this)
    }

    /**
     * Views are matched by identity; any other view, which with the listeners bound above can only
     * be sharePic, reports 4.
     */
    override fun onClick(v: View) {
        if (onBottomShareListener == null) {
            return
        }
        if (v == binding.shareWechat) {
            onBottomShareListener!!.onShareOptionSelected(0)
        } else if (v == binding.shareWechatFriend) {
            onBottomShareListener!!.onShareOptionSelected(1)
        } else {
            onBottomShareListener!!.onShareOptionSelected(4)
        }
    }

    /**
     * Being a fun interface, a Kotlin lambda can be assigned directly to onBottomShareListener.
     */
    fun interface OnBottomShareListener {
        fun onShareOptionSelected(shareType: Int)
    }
}
