/*
 * Binds a layout rooted in a ConstraintLayout by finding twenty-one views by id, plus an included
 * toolbar that it wraps in a CommonToolBarBinding. bind checks them in a fixed order and throws
 * with the resource name of the first one it cannot find. Only invite, newLikeItem,
 * notificationHover, notificationList and the toolbar binding stay reachable as public fields; the
 * rest must exist for binding to succeed. getRoot returns the root that bind was given.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brireno.screen.R;

public final class FragmentMainNotificationBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after it is cast to ConstraintLayout; getRoot returns it as
   * is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView invite;

  @NonNull
  public final ConstraintLayout newLikeItem;

  @NonNull
  public final ConstraintLayout notificationHover;

  @NonNull
  public final RecyclerView notificationList;

  /**
   * A nested binding built by CommonToolBarBinding.bind. The toolbar's own views are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final CommonToolBarBinding toolbar;

  /**
   * Called only by bind after all twenty-two lookups have succeeded, so it can assume each
   * argument is non-null.
   */
  private FragmentMainNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView borderAvatar, @NonNull TextView hoverAction,
      @NonNull ImageView hoverClose, @NonNull TextView hoverSubtitle, @NonNull TextView hoverTitle,
      @NonNull ImageView invite, @NonNull ImageFilterView matchAvatar, @NonNull Group messageGroup,
      @NonNull NestedScrollView messageScroll, @NonNull TextView messageTitle,
      @NonNull ImageView newLikeAction, @NonNull TextView newLikeContent,
      @NonNull TextView newLikeCount, @NonNull Group newLikeGroup, @NonNull ImageView newLikeIcon,
      @NonNull ConstraintLayout newLikeItem, @NonNull TextView newLikeTitle,
      @NonNull ConstraintLayout notificationHover, @NonNull RecyclerView notificationList,
      @NonNull ConstraintLayout scrollContent, @NonNull ImageFilterView selfAvatar,
      @NonNull CommonToolBarBinding toolbar) {
    this.rootView = rootView;
    this.invite = invite;
    this.newLikeItem = newLikeItem;
    this.notificationHover = notificationHover;
    this.notificationList = notificationList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each call repeats every findViewById search under rootView and returns a new binding.
   */
  @NonNull
  public static FragmentMainNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the failing id behind. For example, if
      // border_avatar and hover_action exist but hover_close does not, id ends as R.id.hover_close
      // and the remaining lookups are skipped.
      id = R.id.border_avatar;
      // The cast comes before the null check, so a view with this id that is not an
      // ImageFilterView throws ClassCastException rather than the missing-view error.
      ImageFilterView borderAvatar = (ImageFilterView) rootView.findViewById(id);
      if (borderAvatar == null) {
        break missingId;
      }

      id = R.id.hover_action;
      TextView hoverAction = (TextView) rootView.findViewById(id);
      if (hoverAction == null) {
        break missingId;
      }

      id = R.id.hover_close;
      ImageView hoverClose = (ImageView) rootView.findViewById(id);
      if (hoverClose == null) {
        break missingId;
      }

      id = R.id.hover_subtitle;
      TextView hoverSubtitle = (TextView) rootView.findViewById(id);
      if (hoverSubtitle == null) {
        break missingId;
      }

      id = R.id.hover_title;
      TextView hoverTitle = (TextView) rootView.findViewById(id);
      if (hoverTitle == null) {
        break missingId;
      }

      id = R.id.invite;
      ImageView invite = (ImageView) rootView.findViewById(id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.match_avatar;
      ImageFilterView matchAvatar = (ImageFilterView) rootView.findViewById(id);
      if (matchAvatar == null) {
        break missingId;
      }

      // A ConstraintLayout Group; changing its visibility changes the visibility of every view it
      // references.
      id = R.id.message_group;
      Group messageGroup = (Group) rootView.findViewById(id);
      if (messageGroup == null) {
        break missingId;
      }

      // As with every view here, a missing message_scroll stops binding even though no field
      // exposes it.
      id = R.id.message_scroll;
      NestedScrollView messageScroll = (NestedScrollView) rootView.findViewById(id);
      if (messageScroll == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = (TextView) rootView.findViewById(id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.new_like_action;
      ImageView newLikeAction = (ImageView) rootView.findViewById(id);
      if (newLikeAction == null) {
        break missingId;
      }

      id = R.id.new_like_content;
      TextView newLikeContent = (TextView) rootView.findViewById(id);
      if (newLikeContent == null) {
        break missingId;
      }

      id = R.id.new_like_count;
      TextView newLikeCount = (TextView) rootView.findViewById(id);
      if (newLikeCount == null) {
        break missingId;
      }

      id = R.id.new_like_group;
      Group newLikeGroup = (Group) rootView.findViewById(id);
      if (newLikeGroup == null) {
        break missingId;
      }

      id = R.id.new_like_icon;
      ImageView newLikeIcon = (ImageView) rootView.findViewById(id);
      if (newLikeIcon == null) {
        break missingId;
      }

      // Stored as a public field, so callers can reach this nested ConstraintLayout directly.
      id = R.id.new_like_item;
      ConstraintLayout newLikeItem = (ConstraintLayout) rootView.findViewById(id);
      if (newLikeItem == null) {
        break missingId;
      }

      id = R.id.new_like_title;
      TextView newLikeTitle = (TextView) rootView.findViewById(id);
      if (newLikeTitle == null) {
        break missingId;
      }

      id = R.id.notification_hover;
      ConstraintLayout notificationHover = (ConstraintLayout) rootView.findViewById(id);
      if (notificationHover == null) {
        break missingId;
      }

      id = R.id.notification_list;
      RecyclerView notificationList = (RecyclerView) rootView.findViewById(id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ConstraintLayout scrollContent = (ConstraintLayout) rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.self_avatar;
      ImageFilterView selfAvatar = (ImageFilterView) rootView.findViewById(id);
      if (selfAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because its only use is to be passed to CommonToolBarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built only after the toolbar view is known to be non-null.
      CommonToolBarBinding binding_toolbar = CommonToolBarBinding.bind(toolbar);

      // Casting rootView here means a root that is not a ConstraintLayout throws
      // ClassCastException, even after every child was found.
      return new FragmentMainNotificationBinding((ConstraintLayout) rootView, borderAvatar,
          hoverAction, hoverClose, hoverSubtitle, hoverTitle, invite, matchAvatar, messageGroup,
          messageScroll, messageTitle, newLikeAction, newLikeContent, newLikeCount, newLikeGroup,
          newLikeIcon, newLikeItem, newLikeTitle, notificationHover, notificationList,
          scrollContent, selfAvatar, binding_toolbar);
    }
    // Reached only by a break; the id it holds is turned into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a layout that does not match this class fails right
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
