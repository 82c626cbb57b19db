/*
 * Shows a user avatar with an optional border and opens the user screen on tap. Setting url loads
 * the image as round or square depending on isCircle at that moment, so isCircle must be set
 * first. The border is an image behind the avatar, revealed by margins equal to borderWidth. Taps
 * pass through a throttled click stream that checks uidStr and shouldJump, unless fromProfileCard
 * turns tapping off.
 */
package com.brireno.club.ui.widget.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.drouter.api.DRouter
import com.brireno.club.databinding.CommonAvatarViewBinding
import com.brireno.club.helper.buildScreenUrl
import com.brireno.club.helper.dpToPx
import com.brireno.club.utils.ImageLoader
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class CommonAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated without attaching to this view, so init can add its root explicitly.
     */
    private val binding: CommonAvatarViewBinding =
        CommonAvatarViewBinding.inflate(LayoutInflater.from(getContext()),this, false)

    var showBorder: Boolean = false
        set(value) {
            field = value
            // borderColor holds a resource id, not a colour value, since it goes to
            // setImageResource. With no border, resource 0 clears the image.
            binding.border.setImageResource(if (value) borderColor else 0)
            // Margins equal to borderWidth inset the avatar, leaving the border image visible
            // around it; with no border there is no inset.
            val inset = if (value) borderWidth else 0
            val layoutParams = binding.avatar.layoutParams as LayoutParams
            layoutParams.setMargins(inset, inset, inset, inset)
        }

    /**
     * Setting null loads nothing and keeps whatever image was shown before.
     */
    var url: String? = null
        set(value) {
            field = value
            if (value != null) {
                if (isCircle) {
                    ImageLoader.loadCircleImage(context, value, binding.avatar)
                } else {
                    ImageLoader.loadImage(context, value, binding.avatar)
                }
            }
        }

    /**
     * True removes the root's click listener; false subscribes a new throttled click handler
     * through setupClickListener.
     */
    var fromProfileCard: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.root.setOnClickListener(null)
            } else {
                setupClickListener()
            }
        }

    var isCircle: Boolean = true
    var borderColor: Int = R.color.white
    /**
     * A new width moves the margins only while the border shows; otherwise it takes effect on the
     * next showBorder = true.
     */
    var borderWidth: Int = dpToPx(2)
        set(value) {
            field = value
            if (showBorder) {
                val layoutParams = binding.avatar.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(value, value, value, value)
            }
        }

    var uidStr: String? = ""
    var shouldJump: Boolean = true

    init {
        addView(binding.root)
        setupClickListener()
    }


    private fun setupClickListener() {
        if (!fromProfileCard) {
            // throttleFirst passes the first tap and drops further taps in the next 300 ms, so a
            // quick double tap opens the screen once.
            binding.root.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe {
                // A null or empty id shows a toast instead of navigating; with shouldJump false, a
                // valid id does nothing.
                if (uidStr.isNullOrEmpty()) {
                    ToastUtil.show(context, context.getString(R.string.crash_info))
                } else {
                    if (shouldJump) {
                        DRouter.build("user".buildScreenUrl()).putExtra("uidStr", uidStr).start()
                    }
                }
            }
        }
    }
}
