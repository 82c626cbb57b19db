/*
 * Binds an already inflated brand logo layout. bind looks up a logo image and a slogan text by ID
 * under the given root and throws, naming the first one that is absent. Otherwise it wraps the
 * root, cast to ConstraintLayout, so getRoot can hand it back.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireno.screen.R;

public final class CommonBrandLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CommonBrandLogoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull TextView slogan) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run logo first and then slogan, so when both are absent the error names logo.
   */
  @NonNull
  public static CommonBrandLogoBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.slogan;
      TextView slogan = rootView.findViewById(id);
      if (slogan == null) {
        break missingId;
      }

      return new CommonBrandLogoBinding((ConstraintLayout) rootView, logo, slogan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
