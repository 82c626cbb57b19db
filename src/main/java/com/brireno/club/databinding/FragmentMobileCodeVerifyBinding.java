/*
 * Binds a layout rooted in a ConstraintLayout. bind looks up a PinView, a tip TextView, a title
 * TextView and a title_symbol view, in that order, and throws naming the first one absent. When
 * all four are present, the PinView and the tip become fields, and getRoot returns the root bind
 * was given.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireno.club.ui.widget.pinview.PinView;
import com.brireno.screen.R;

public final class FragmentMobileCodeVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PinView code;

  @NonNull
  public final TextView tip;

  /**
   * Called only from bind once all four lookups have succeeded.
   */
  private FragmentMobileCodeVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull PinView code,
      @NonNull TextView tip, @NonNull TextView title, @NonNull View titleSymbol) {
    this.rootView = rootView;
    this.code = code;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileCodeVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.code;
      PinView code = (PinView) rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = (TextView) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // The title id comes from androidx.loader.R instead of the app's own R class.
      id = androidx.loader.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_symbol;
      // Looked up as a plain View, so any view class with this id satisfies the check.
      View titleSymbol = rootView.findViewById(id);
      if (titleSymbol == null) {
        break missingId;
      }

      return new FragmentMobileCodeVerifyBinding((ConstraintLayout) rootView, code, tip, title,
          titleSymbol);
    }
    // Reached only through a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
