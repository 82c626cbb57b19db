/*
 * Minimal ViewBinding for the change-phone layout: it declares no bind or inflate method, and
 * getRoot returns the rootView field.
 */
package com.brireno.club.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentChangePhoneBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
