/*
 * Provides a ViewBinding whose root is a LinearLayout, and getRoot returns the private root field
 * directly.
 */
package com.brireno.club.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemNotificationBinding implements ViewBinding {

    @NonNull
    private LinearLayout root;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
