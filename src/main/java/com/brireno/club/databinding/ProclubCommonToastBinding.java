/*
 * Provides a ViewBinding whose root is a ConstraintLayout, and getRoot returns the stored rootView
 * field to its caller without change.
 */
package com.brireno.club.databinding;

import androidx.viewbinding.ViewBinding;

public final class ProclubCommonToastBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private androidx.constraintlayout.widget.ConstraintLayout rootView;

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

}
