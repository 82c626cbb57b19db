/*
 * A dialog that plays the frame animation of the image view in its layout. show starts the
 * animation after displaying the dialog, and dismiss stops it after hiding the dialog. Exceptions
 * thrown by the base show or dismiss are printed rather than passed on, so the animation step runs
 * either way.
 */
package com.brireno.club.ui.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView

import com.brireno.screen.R

class LoadingDialog(context: Context) : Dialog(
    context,
    R.style.LoadingDialog
) {
    private var animationView: ImageView? = null
    /**
     * Returns the same dialog so calls can be chained, and does nothing if the dialog is not
     * showing.
     */
    fun dismissIfShowing(): LoadingDialog {
        if (isShowing) {
            dismiss()
        }
        return this
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The image view is looked up again after the base call instead of being kept between
        // calls.
        animationView = findViewById<ImageView>(R.id.image)
        val frameAnimation = animationView?.drawable as AnimationDrawable
        if (frameAnimation.isRunning) {
            frameAnimation.stop()
        }
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        animationView = findViewById<ImageView>(R.id.image)
        val frameAnimation = animationView?.drawable as AnimationDrawable
        if (!frameAnimation.isRunning) {
            frameAnimation.start()
        }
    }

    init {
        // The content is set at construction so that both show and dismiss can find the image view
        // in this layout.
        setContentView(R.layout.loading_dialog)
        getWindow()?.getAttributes()?.gravity
    }
}
