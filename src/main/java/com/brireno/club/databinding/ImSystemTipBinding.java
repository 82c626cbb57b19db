/*
 * Wraps a ConstraintLayout root for the view-binding contract, and getRoot simply hands back the
 * stored rootView field.
 */
package com.brireno.club.databinding;

public final class ImSystemTipBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private androidx.constraintlayout.widget.ConstraintLayout rootView;

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
