/*
 * Holds typed references to the views of an inflated layout whose root is a ConstraintLayout, all
 * found by id beneath that root. The static bind method is the only way to create an instance. It
 * looks up each required view in a fixed order, including a toolbar view that it wraps in a nested
 * CommonToolBarBinding. It stops at the first view it cannot find and throws with that view's
 * resource name; otherwise it passes every view to the private constructor. getRoot returns the
 * same root object that bind was given.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brireno.club.ui.widget.clearedittext.ClearEditText;
import com.brireno.screen.R;

public final class FragmentHomeFriendBinding implements ViewBinding {
  /**
   * The root the views were found under: the object passed to bind, cast to ConstraintLayout, and
   * the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView friendList;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references rather
   * than to a single widget.
   */
  @NonNull
  public final Group receiveGroup;

  @NonNull
  public final RecyclerView receiveList;

  @NonNull
  public final Group requestGroup;

  @NonNull
  public final RecyclerView requestList;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ClearEditText search;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final TextView tip;

  /**
   * Called only from bind, which has already checked each argument for null, so it does no lookups
   * or checks of its own.
   */
  private FragmentHomeFriendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView friendList, @NonNull Group receiveGroup,
      @NonNull RecyclerView receiveList, @NonNull TextView receiveTitle,
      @NonNull Group requestGroup, @NonNull RecyclerView requestList,
      @NonNull TextView requestTitle, @NonNull NestedScrollView scroll,
      @NonNull ClearEditText search, @NonNull LinearLayout searchContainer,
      @NonNull RecyclerView searchList, @NonNull TextView tip, @NonNull TextView title,
      @NonNull CommonToolBarBinding toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.friendList = friendList;
    this.receiveGroup = receiveGroup;
    this.receiveList = receiveList;
    this.requestGroup = requestGroup;
    this.requestList = requestList;
    this.scroll = scroll;
    this.search = search;
    this.searchList = searchList;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each call searches rootView and its descendants again and returns a new binding; nothing is
   * cached between calls.
   */
  @NonNull
  public static FragmentHomeFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id naming the failed view. For
      // example, if back is found but friend_list is not, the block ends with id equal to
      // R.id.friend_list, and no later lookup runs.
      id = R.id.back;
      // The cast runs before the null check, so a view with this id but of another type throws
      // ClassCastException instead of the missing-view error.
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.friend_list;
      RecyclerView friendList = (RecyclerView) rootView.findViewById(id);
      if (friendList == null) {
        break missingId;
      }

      id = R.id.receive_group;
      Group receiveGroup = (Group) rootView.findViewById(id);
      if (receiveGroup == null) {
        break missingId;
      }

      id = R.id.receive_list;
      RecyclerView receiveList = (RecyclerView) rootView.findViewById(id);
      if (receiveList == null) {
        break missingId;
      }

      id = R.id.receive_title;
      TextView receiveTitle = (TextView) rootView.findViewById(id);
      if (receiveTitle == null) {
        break missingId;
      }

      id = R.id.request_group;
      Group requestGroup = (Group) rootView.findViewById(id);
      if (requestGroup == null) {
        break missingId;
      }

      id = R.id.request_list;
      RecyclerView requestList = (RecyclerView) rootView.findViewById(id);
      if (requestList == null) {
        break missingId;
      }

      id = R.id.request_title;
      TextView requestTitle = (TextView) rootView.findViewById(id);
      if (requestTitle == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = (NestedScrollView) rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.search;
      ClearEditText search = (ClearEditText) rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = (LinearLayout) rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = (RecyclerView) rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = (TextView) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // This id is read from androidx.loader.R rather than from the app's own R class.
      id = androidx.loader.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is only handed to CommonToolBarBinding.bind, which
      // builds the nested binding for it.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CommonToolBarBinding binding_toolbar = CommonToolBarBinding.bind(toolbar);

      // Casting rootView here means bind throws ClassCastException when the layout's root is not a
      // ConstraintLayout, even if every child view was found.
      return new FragmentHomeFriendBinding((ConstraintLayout) rootView, back, friendList,
          receiveGroup, receiveList, receiveTitle, requestGroup, requestList, requestTitle, scroll,
          search, searchContainer, searchList, tip, title, binding_toolbar);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding fails at once, and the caller never receives a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
