/*
 * Inflates or binds an entry row with two time picker texts, exposing the icon, title, subtitle
 * and both pickers as final fields. inflate builds the tree and passes it to bind. bind looks up
 * nine IDs in a fixed order and either constructs the binding around the ConstraintLayout root or
 * throws, naming the first absent view.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireno.screen.R;

/**
 * Layout: common_entry_time_picker_view.xml
 */
public final class CommonEntryTimePickerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView entryIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView primaryPicker;

  @NonNull
  public final TextView secondaryPicker;

  /**
   * action, titleContainer, separator and timeFlow only have to exist for bind to succeed, and
   * icon is stored as entryIcon.
   */
  private CommonEntryTimePickerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView action, @NonNull ImageView icon, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull LinearLayout titleContainer,
      @NonNull TextView primaryPicker, @NonNull TextView secondaryPicker, @NonNull View separator,
      @NonNull Flow timeFlow) {
    this.rootView = rootView;
    this.entryIcon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.primaryPicker = primaryPicker;
    this.secondaryPicker = secondaryPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEntryTimePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params while the inflated view itself, not
    // parent, is returned for bind.
    View root = inflater.inflate(R.layout.common_entry_time_picker_view, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEntryTimePickerViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // All lookups reuse one id variable, so a layout lacking only separator and time_flow reports
    // separator, the earlier of the two.
    missingId: {
      id = R.id.entry_action;
      ImageView action = rootView.findViewById(id);
      if (action == null) {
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

      id = R.id.primary_picker;
      TextView primaryPicker = rootView.findViewById(id);
      if (primaryPicker == null) {
        break missingId;
      }

      id = R.id.secondary_picker;
      TextView secondaryPicker = rootView.findViewById(id);
      if (secondaryPicker == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.time_flow;
      // Flow is a ConstraintLayout helper but is found like any view. The generic findViewById
      // result is cast to Flow on assignment, so a view of another type under time_flow throws
      // ClassCastException.
      Flow timeFlow = rootView.findViewById(id);
      if (timeFlow == null) {
        break missingId;
      }

      return new CommonEntryTimePickerViewBinding((ConstraintLayout) rootView, action, icon,
          subtitle, title, titleContainer, primaryPicker, secondaryPicker, separator, timeFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
