/*
 * Implements ViewBinding with CustomCoordinatorLayout as its root type, so getRoot returns that
 * narrower type to callers.
 */
package com.brireno.club.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brireno.club.ui.widget.CustomCoordinatorLayout;

public final class FragmentMainHomeBinding implements ViewBinding {
  @NonNull
  private CustomCoordinatorLayout rootView;

  @Override
  @NonNull
  public CustomCoordinatorLayout getRoot() {
    return rootView;
  }
}
