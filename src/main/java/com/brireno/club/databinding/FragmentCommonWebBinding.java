/*
 * Binds a layout whose root is itself the LinearLayout used as container, so root and container
 * refer to the same view.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentCommonWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private FragmentCommonWebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonWebBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens; the root is cast directly, and a root that is not a LinearLayout
    // throws ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    return new FragmentCommonWebBinding((LinearLayout) rootView, container);
  }
}
