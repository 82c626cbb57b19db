/*
 * Satisfies the ViewBinding contract with a ConstraintLayout root, and getRoot returns the private
 * rootView field exactly as it is stored.
 */
package com.brireno.club.databinding;

import androidx.viewbinding.ViewBinding;

public final class NoticeAnimationItemBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private androidx.constraintlayout.widget.ConstraintLayout rootView;

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

}
