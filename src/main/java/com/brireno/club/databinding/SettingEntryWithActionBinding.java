/*
 * Provides a ViewBinding whose root is a RelativeLayout, and getRoot hands back the stored root
 * field as it is.
 */
package com.brireno.club.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SettingEntryWithActionBinding implements ViewBinding {
    @NonNull
    private RelativeLayout root;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
