/*
 * Holds the views of activity_common_web: the root LinearLayout, the nested toolbar binding and
 * the content FrameLayout. bind looks up each required id under the given root. It either returns
 * a binding or throws, naming the first id it could not find.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.brireno.screen.R;

/**
 * Binds activity_common_web.xml: a LinearLayout root with toolbar, container.
 */
public final class ActivityCommonWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonToolBarBinding toolbar;

  @NonNull
  public final FrameLayout container;

  private ActivityCommonWebBinding(@NonNull LinearLayout rootView, @NonNull CommonToolBarBinding toolbar, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CommonToolBarBinding binding_toolbar = CommonToolBarBinding.bind(toolbar);
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityCommonWebBinding((LinearLayout) rootView, binding_toolbar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
