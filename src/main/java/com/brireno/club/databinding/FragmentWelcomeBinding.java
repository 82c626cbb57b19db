/*
 * Binds a welcome layout with a ScrollView root, exposing the actionNext LinearLayout and the
 * nameEdit ClearEditText as public final fields. bind checks five child ids in order and throws a
 * NullPointerException naming the first absent one, so a returned binding always has both fields
 * set.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brireno.club.ui.widget.clearedittext.ClearEditText;
import com.brireno.screen.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout actionNext;

  @NonNull
  public final ClearEditText nameEdit;

  /**
   * title, titleSymbol and welcomeJoin are passed in only after bind confirms they exist; the
   * constructor keeps the root and the two exposed views.
   */
  private FragmentWelcomeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout actionNext,
      @NonNull ClearEditText nameEdit, @NonNull TextView title, @NonNull View titleSymbol,
      @NonNull TextView welcomeJoin) {
    this.rootView = rootView;
    this.actionNext = actionNext;
    this.nameEdit = nameEdit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_next;
      LinearLayout actionNext = rootView.findViewById(R.id.action_next);
      if (actionNext == null) {
        break missingId;
      }

      id = R.id.name_edit;
      ClearEditText nameEdit = rootView.findViewById(R.id.name_edit);
      if (nameEdit == null) {
        break missingId;
      }

      // This id comes from androidx.loader.R rather than the app's R class, so the title view must
      // carry that library's title id for the lookup to succeed.
      id = androidx.loader.R.id.title;
      TextView title = rootView.findViewById(androidx.loader.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_symbol;
      View titleSymbol = rootView.findViewById(R.id.title_symbol);
      if (titleSymbol == null) {
        break missingId;
      }

      id = R.id.welcome_join;
      TextView welcomeJoin = rootView.findViewById(R.id.welcome_join);
      if (welcomeJoin == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding((ScrollView) rootView, actionNext, nameEdit, title,
          titleSymbol, welcomeJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
