/*
 * Binds a start layout with a ConstraintLayout root: bind requires four child views by id, and the
 * binding exposes the root and the login_phone LinearLayout as loginPhone. A missing view makes
 * bind throw a NullPointerException naming the first id not found, checked in the order bg,
 * login_phone, logo, privacy.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireno.screen.R;

public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout loginPhone;

  private FragmentStartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull LinearLayout loginPhone, @NonNull ImageView logo, @NonNull TextView privacy) {
    this.rootView = rootView;
    this.loginPhone = loginPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants; the id variable tracks the current
    // lookup so the exception below can resolve its resource name.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(R.id.bg);
      if (bg == null) {
        break missingId;
      }

      id = R.id.login_phone;
      LinearLayout loginPhone = rootView.findViewById(R.id.login_phone);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = rootView.findViewById(R.id.privacy);
      if (privacy == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentStartBinding((ConstraintLayout) rootView, bg, loginPhone, logo, privacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
