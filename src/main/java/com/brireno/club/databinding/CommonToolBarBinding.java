/*
 * Binds a Toolbar-rooted bar holding a title, a centered title, a search row with a clearable edit
 * text, and left, right and text action areas. bind looks up fourteen child IDs in a fixed order
 * and throws, naming the first one absent. Otherwise it passes every found view, plus the root
 * cast to Toolbar, to the constructor. The same root object is then reachable as rootView, toolbar
 * and container.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.brireno.club.ui.widget.clearedittext.ClearEditText;
import com.brireno.screen.R;

public final class CommonToolBarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView centerTitle;

  /**
   * The lookup in bind casts to ClearEditText, so the view under common_search_edit must be that
   * type or a ClassCastException follows.
   */
  @NonNull
  public final ClearEditText searchEdit;

  @NonNull
  public final ImageView leftAction;

  @NonNull
  public final RelativeLayout leftActionContainer;

  @NonNull
  public final RelativeLayout rightActionContainer;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout searchContainer;

  /**
   * Set from the root view cast to Toolbar in bind, not from a child lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Also the root: the constructor assigns rootView here as well.
   */
  @NonNull
  public final Toolbar container;

  @NonNull
  public final ImageView rightAction;

  @NonNull
  public final TextView title;

  /**
   * Ten of these views are kept as fields, and the root again as container. searchIcon,
   * leftActionSign, roomAction, textAction and textActionContainer only have to exist, but if any
   * is missing, bind throws.
   */
  private CommonToolBarBinding(@NonNull Toolbar rootView, @NonNull TextView centerTitle,
      @NonNull ClearEditText searchEdit, @NonNull ImageView searchIcon,
      @NonNull ImageView leftAction, @NonNull RelativeLayout leftActionContainer,
      @NonNull ImageView leftActionSign, @NonNull ImageView rightAction,
      @NonNull RelativeLayout rightActionContainer, @NonNull TextView rightText,
      @NonNull TextView roomAction, @NonNull LinearLayout searchContainer,
      @NonNull TextView textAction, @NonNull RelativeLayout textActionContainer,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.searchEdit = searchEdit;
    this.leftAction = leftAction;
    this.leftActionContainer = leftActionContainer;
    this.rightActionContainer = rightActionContainer;
    this.rightText = rightText;
    this.searchContainer = searchContainer;
    this.toolbar = toolbar;
    this.container = rootView;
    this.rightAction = rightAction;
    this.title = title;
  }

  /**
   * Returns the Toolbar root, the same instance held in toolbar and container.
   */
  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolBarBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // The fourteen lookups run in order: if right_text and room_action are both missing, id holds
    // R.id.right_text at the break and that name is reported.
    missingId: {
      id = R.id.center_title;
      TextView centerTitle = rootView.findViewById(id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.common_search_edit;
      ClearEditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.common_search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.left_action;
      ImageView leftAction = rootView.findViewById(id);
      if (leftAction == null) {
        break missingId;
      }

      id = R.id.left_action_container;
      RelativeLayout leftActionContainer = rootView.findViewById(id);
      if (leftActionContainer == null) {
        break missingId;
      }

      id = R.id.left_action_sign;
      ImageView leftActionSign = rootView.findViewById(id);
      if (leftActionSign == null) {
        break missingId;
      }

      id = R.id.right_action;
      ImageView rightAction = rootView.findViewById(id);
      if (rightAction == null) {
        break missingId;
      }

      id = R.id.right_action_container;
      RelativeLayout rightActionContainer = rootView.findViewById(id);
      if (rightActionContainer == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.room_action;
      TextView roomAction = rootView.findViewById(id);
      if (roomAction == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.text_action;
      TextView textAction = rootView.findViewById(id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.text_action_container;
      RelativeLayout textActionContainer = rootView.findViewById(id);
      if (textActionContainer == null) {
        break missingId;
      }

      // The title ID is read from androidx.loader.R rather than com.brireno.screen.R, and the
      // lookup uses whichever integer that field holds.
      id = androidx.loader.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root serves as the toolbar view itself, so a root that is not a Toolbar throws
      // ClassCastException here, before the constructor is reached.
      Toolbar toolbar = (Toolbar) rootView;

      return new CommonToolBarBinding((Toolbar) rootView, centerTitle, searchEdit, searchIcon,
          leftAction, leftActionContainer, leftActionSign, rightAction, rightActionContainer,
          rightText, roomAction, searchContainer, textAction, textActionContainer, title, toolbar);
    }
    // This point is reached only through a break, so id is the last ID assigned, which is the one
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
