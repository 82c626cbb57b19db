/*
 * Provides a ViewBinding whose root is a ConstraintLayout, and getRoot hands back the stored
 * rootView reference as it stands.
 */
package com.brireno.club.databinding;

public final class ItemReportReasonBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private androidx.constraintlayout.widget.ConstraintLayout rootView;

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
