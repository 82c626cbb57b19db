/*
 * Inflates or binds an empty-list placeholder whose RelativeLayout root holds an action text, an
 * icon and a tip text, each exposed as a final field. inflate passes the fresh tree to bind, which
 * checks the three IDs in order and throws, naming the first one absent.
 */
package com.brireno.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brireno.screen.R;

/**
 * Layout: common_list_empty_view.xml
 */
public final class CommonListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tip;

  private CommonListEmptyViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView action,
      @NonNull ImageView icon, @NonNull TextView tip) {
    this.rootView = rootView;
    this.action = action;
    this.icon = icon;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false uses parent only for layout params and returns the new view, which bind
    // needs as its root.
    View root = inflater.inflate(R.layout.common_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListEmptyViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // The checked order is empty_action, empty_icon, empty_tip, so with both icon and tip absent
    // the error names empty_icon.
    missingId: {
      id = R.id.empty_action;
      TextView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.empty_tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound view is not a RelativeLayout.
      return new CommonListEmptyViewBinding((RelativeLayout) rootView, action, icon, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
