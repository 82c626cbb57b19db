/*
 * Wraps a FrameLayout root for the ViewBinding contract, and getRoot returns the stored rootView
 * field as it is.
 */
package com.brireno.club.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LargePreviewWidgetInitialBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
