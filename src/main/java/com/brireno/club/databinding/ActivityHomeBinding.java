/*
 * Wraps the root LinearLayout of activity_home; with no child ids to look up, bind only casts the
 * view and never reports a missing id.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds activity_home.xml: a LinearLayout root.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityHomeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not a LinearLayout.
    return new ActivityHomeBinding((LinearLayout) rootView);
  }
}
