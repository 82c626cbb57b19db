/*
 * Exposes a ConstraintLayout as the binding root, and getRoot returns the rootView field unchanged
 * to any caller.
 */
package com.brireno.club.databinding;

public final class ImTimeTipBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private androidx.constraintlayout.widget.ConstraintLayout rootView;

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
