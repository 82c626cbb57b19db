/*
 * Provides a ViewBinding whose root is a LinearLayout, and getRoot returns the stored root field
 * as it is.
 */
package com.brireno.club.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainTabItemBinding implements ViewBinding {

    @NonNull
    private LinearLayout root;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

}
