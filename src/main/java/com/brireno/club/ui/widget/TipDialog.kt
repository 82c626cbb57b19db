/*
 * A full-screen tip dialog whose title, content and two buttons live in a view binding created at
 * construction, so the setters work before the dialog is shown. onCreate attaches the binding's
 * root, applies the animation style, stretches the window to the screen and makes its background
 * transparent. Both buttons report to one ButtonListener: the negative button calls onFirstClick
 * and the positive button calls onSecondClick.
 */
package com.brireno.club.ui.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brireno.club.databinding.CommonTipDialogBinding
import com.brireno.screen.R

class TipDialog(private var mContext: Context, themeResId: Int) : Dialog(mContext, themeResId) {

    private val binding: CommonTipDialogBinding

    interface ButtonListener {
        fun onFirstClick()
        fun onSecondClick()
    }

    private var buttonListener: ButtonListener? = null

    init {
        // Inflated without a parent so that onCreate can attach it later, while the setters write
        // into these views in the meantime.
        binding = CommonTipDialogBinding.inflate(LayoutInflater.from(mContext), null, false)
    }

    /**
     * Uses the platform dialog theme by default.
     */
    constructor(context: Context) : this(context, android.R.style.Theme_Dialog) {
        this.mContext = context
    }

    fun setDialogTitle(title: String?) {
        // A null title falls back to the common tip title string.
        binding.title.text = title ?: mContext.getString(R.string.common_tip_title)
    }

    fun setButtonListener(listener: ButtonListener?) {
        buttonListener = listener
        // Each click lambda keeps the listener passed here instead of reading the buttonListener
        // field later. Passing null leaves handlers that do nothing.
        binding.negative.setOnClickListener { it -> notifyFirst(listener, it) }
        binding.positive.setOnClickListener { it -> notifySecond(listener, it) }
    }

    private fun notifyFirst(listener: ButtonListener?, it: View?) {
        if (listener != null) listener.onFirstClick()
    }

    private fun notifySecond(listener: ButtonListener?, it: View?) {
        if (listener != null) listener.onSecondClick()
    }

    fun setFirstButtonText(text: String?) {
        binding.negative.text = text
    }

    fun setSecondButtonText(text: String?) {
        binding.positive.text = text
    }

    fun setContentText(text: String?) {
        binding.content.text = text
    }

    fun setRichContent(s: SpannableStringBuilder) {
        binding.content.text = s
        // LinkMovementMethod is needed so that clickable spans in the rich text respond to taps.
        binding.content.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding root is attached here, when the dialog is created, rather than in init.
        setContentView(binding.root)
        window?.setWindowAnimations(R.style.CommonDialogAnimation)
        // MATCH_PARENT in both directions makes the window fill the screen, and the transparent
        // drawable below replaces the default dialog background.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }
}
