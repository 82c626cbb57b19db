/*
 * Binds a splash layout with a ConstraintLayout root: bind checks for four ImageViews by id and
 * throws a NullPointerException naming the first absent one, and the resulting binding exposes the
 * root view through getRoot.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireno.screen.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView foreground, @NonNull ImageView logo, @NonNull ImageView slogan) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go bg, foreground, logo, slogan; because id is set before each one, a missing logo
    // with bg and foreground present yields an exception naming logo, and slogan is never
    // searched.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(R.id.bg);
      if (bg == null) {
        break missingId;
      }

      id = R.id.foreground;
      ImageView foreground = rootView.findViewById(R.id.foreground);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.slogan;
      ImageView slogan = rootView.findViewById(R.id.slogan);
      if (slogan == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout root is any
      // other type.
      return new FragmentSplashBinding((ConstraintLayout) rootView, bg, foreground, logo, slogan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
