/*
 * Keeps a ConstraintLayout in its rootView field and hands it out through getRoot, the only
 * ViewBinding member; no child view fields exist.
 */
package com.brireno.club.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImShareContentTwineMeetingCardBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
