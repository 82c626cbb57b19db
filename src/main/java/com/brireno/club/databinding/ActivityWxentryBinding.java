/*
 * Holds activity_wxentry's root LinearLayout and its CommonEmptyView. bind looks up the empty_view
 * id under the given root and throws a NullPointerException naming it when it is absent.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.brireno.club.ui.widget.emptyview.CommonEmptyView;
import com.brireno.screen.R;

/**
 * Binds activity_wxentry.xml: a LinearLayout root with empty_view.
 */
public final class ActivityWxentryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  private ActivityWxentryBinding(@NonNull LinearLayout rootView, @NonNull CommonEmptyView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxentryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      // The result is typed as CommonEmptyView, so a different view with this id fails with
      // ClassCastException, not the missing-id error.
      CommonEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // Reached only when the empty view was found.
      return new ActivityWxentryBinding((LinearLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
