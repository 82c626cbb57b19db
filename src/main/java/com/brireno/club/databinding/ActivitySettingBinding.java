/*
 * Holds activity_setting's root LinearLayout and its toolbar as a CommonToolBarBinding. bind
 * succeeds only when a view with the toolbar id sits under the given root; otherwise it throws,
 * naming that id.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.brireno.screen.R;

/**
 * Binds activity_setting.xml: a LinearLayout root with toolbar.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonToolBarBinding toolbar;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull CommonToolBarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // findViewById searches the root and all its descendants, so the toolbar may be nested at
      // any depth.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CommonToolBarBinding binding_toolbar = CommonToolBarBinding.bind(toolbar);
      // Casts the root, so the layout must have a LinearLayout at its top.
      return new ActivitySettingBinding((LinearLayout) rootView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
