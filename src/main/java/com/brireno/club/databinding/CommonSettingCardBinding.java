/*
 * Inflates or binds a setting card layout and exposes its action, content, icon, info and title
 * views as final fields. inflate builds the tree and delegates to bind. bind resolves five IDs in
 * order and either wraps the ConstraintLayout root or throws with the resource name of the first
 * missing view.
 */
package com.brireno.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireno.screen.R;

/**
 * Layout: common_setting_card.xml
 */
public final class CommonSettingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView cardInfo;

  @NonNull
  public final TextView title;

  /**
   * Every view bind finds is stored here, and the info parameter is kept under the name cardInfo.
   */
  private CommonSettingCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull TextView content, @NonNull ImageView icon, @NonNull TextView info,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.content = content;
    this.icon = icon;
    this.cardInfo = info;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSettingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params while returning the new view itself,
    // which bind takes as its root.
    View root = inflater.inflate(R.layout.common_setting_card, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSettingCardBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // If card_content and card_title are both missing, id equals R.id.card_content at the break,
    // so getResourceName reports that entry, in the form package:id/card_content.
    missingId: {
      id = R.id.card_action;
      TextView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.card_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card_info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CommonSettingCardBinding((ConstraintLayout) rootView, action, content, icon, info,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
