/*
 * Inflates or binds an entry row layout and exposes its hint, icon, subtitle and title views as
 * final fields. inflate creates the view tree and hands it to bind. bind checks six IDs in a fixed
 * order and either builds the binding or throws with the resource name of the first missing view.
 * The root must be a ConstraintLayout for the cast in bind to succeed.
 */
package com.brireno.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireno.screen.R;

/**
 * Layout: common_entry_action_view.xml
 */
public final class CommonEntryActionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView entryIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * action and titleContainer only have to exist for bind to succeed, and the icon parameter is
   * stored as entryIcon.
   */
  private CommonEntryActionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView action, @NonNull TextView hint, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.hint = hint;
    this.entryIcon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEntryActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater use parent to build layout params.
    // It returns the new view itself rather than parent, which is the root bind needs, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.common_entry_action_view, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEntryActionViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // Order decides the message: if both entry_hint and entry_title are absent, id still holds
    // R.id.entry_hint when the break runs, so entry_hint is reported.
    missingId: {
      id = R.id.entry_action;
      ImageView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.entry_hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.entry_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.entry_subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.entry_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.entry_title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      return new CommonEntryActionViewBinding((ConstraintLayout) rootView, action, hint, icon,
          subtitle, title, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
