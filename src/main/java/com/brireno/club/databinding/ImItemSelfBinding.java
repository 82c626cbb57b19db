/*
 * Exposes the ConstraintLayout stored in rootView through getRoot, the only ViewBinding member,
 * with no child view references.
 */
package com.brireno.club.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImItemSelfBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
