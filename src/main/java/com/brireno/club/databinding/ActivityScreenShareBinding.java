/*
 * Wraps the root LinearLayout of activity_screen_share; bind checks no child ids and only casts.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.brireno.screen.R;

/**
 * Binds activity_screen_share.xml: a LinearLayout root.
 */
public final class ActivityScreenShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityScreenShareBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenShareBinding bind(@NonNull View rootView) {
    // A root of another view type throws ClassCastException here rather than the missing-id
    // NullPointerException the other bindings use.
    return new ActivityScreenShareBinding((LinearLayout) rootView);
  }
}
