/*
 * Exposes the ConstraintLayout held in its rootView field as the binding root through getRoot,
 * with no child view fields.
 */
package com.brireno.club.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FriendListItemDecorationViewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
