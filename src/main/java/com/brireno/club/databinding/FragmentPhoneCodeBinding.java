/*
 * Binds a layout whose root is a ScrollView. bind requires a ClearEditText with id phone_edit, a
 * title TextView and a title_symbol view, throws naming the first one absent, and exposes only the
 * edit field.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brireno.club.ui.widget.clearedittext.ClearEditText;
import com.brireno.screen.R;

public final class FragmentPhoneCodeBinding implements ViewBinding {
  /**
   * bind casts the given root to ScrollView, so a layout with a different root class fails with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ClearEditText phoneEdit;

  private FragmentPhoneCodeBinding(@NonNull ScrollView rootView, @NonNull ClearEditText phoneEdit,
      @NonNull TextView title, @NonNull View titleSymbol) {
    this.rootView = rootView;
    this.phoneEdit = phoneEdit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.phone_edit;
      ClearEditText phoneEdit = (ClearEditText) rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      // As in the other bindings here, the title id is read from androidx.loader.R.
      id = androidx.loader.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_symbol;
      View titleSymbol = rootView.findViewById(id);
      if (titleSymbol == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed.
      return new FragmentPhoneCodeBinding((ScrollView) rootView, phoneEdit, title, titleSymbol);
    }
    // Reached only by a break; the id it holds is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
