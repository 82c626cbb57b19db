/*
 * Binds a profile-style layout rooted in a ConstraintLayout, finding its required views by id in a
 * fixed order and wrapping the included toolbar in a CommonToolBarBinding. bind throws with the
 * resource name of the first view it cannot find. One argument, coinContainer, comes from the root
 * itself rather than from a lookup. Only some of the views become public fields, and getRoot
 * returns the root that bind received.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireno.club.ui.widget.profile.CommonAvatarView;
import com.brireno.screen.R;

public final class FragmentMainProfileBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appreciationContainer;

  /**
   * Here invite is typed as a ConstraintLayout container, so callers treat it as a layout and not
   * as an image.
   */
  @NonNull
  public final ConstraintLayout invite;

  @NonNull
  public final TextView inviteTip;

  @NonNull
  public final ConstraintLayout meetingContainer;

  @NonNull
  public final CommonAvatarView profileAvatar;

  @NonNull
  public final TextView profileCoin;

  @NonNull
  public final TextView profileEdit;

  @NonNull
  public final TextView profileName;

  /**
   * Nested binding for the toolbar, built in bind from the toolbar view by
   * CommonToolBarBinding.bind.
   */
  @NonNull
  public final CommonToolBarBinding toolbar;

  /**
   * Reachable only from bind, which has null-checked every looked-up argument before calling it.
   */
  private FragmentMainProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appreciationContainer, @NonNull TextView appreciationCount,
      @NonNull TextView appreciationTitle, @NonNull ConstraintLayout coinContainer,
      @NonNull ConstraintLayout invite, @NonNull TextView inviteTip,
      @NonNull ConstraintLayout meetingContainer, @NonNull TextView meetingCount,
      @NonNull TextView meetingScheduleTitle, @NonNull CommonAvatarView profileAvatar,
      @NonNull TextView profileCoin, @NonNull TextView profileEdit, @NonNull TextView profileName,
      @NonNull ImageView textGo, @NonNull ImageView textOne, @NonNull CommonToolBarBinding toolbar) {
    this.rootView = rootView;
    this.appreciationContainer = appreciationContainer;
    this.invite = invite;
    this.inviteTip = inviteTip;
    this.meetingContainer = meetingContainer;
    this.profileAvatar = profileAvatar;
    this.profileCoin = profileCoin;
    this.profileEdit = profileEdit;
    this.profileName = profileName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each call searches rootView again and returns a new binding instance.
   */
  @NonNull
  public static FragmentMainProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so a break leaves it naming the failed view. For
      // example, if appreciation_container is found but appreciation_count is not, id ends as
      // R.id.appreciation_count.
      id = R.id.appreciation_container;
      ConstraintLayout appreciationContainer = (ConstraintLayout) rootView.findViewById(id);
      if (appreciationContainer == null) {
        break missingId;
      }

      id = R.id.appreciation_count;
      TextView appreciationCount = (TextView) rootView.findViewById(id);
      if (appreciationCount == null) {
        break missingId;
      }

      id = R.id.appreciation_title;
      TextView appreciationTitle = (TextView) rootView.findViewById(id);
      if (appreciationTitle == null) {
        break missingId;
      }

      // coinContainer is not looked up by id. The root itself is cast and used, so this step can
      // never trigger the missing-view error, and it refers to the same object as getRoot.
      ConstraintLayout coinContainer = (ConstraintLayout) rootView;

      // id still holds R.id.appreciation_title until this line reassigns it. No break can happen
      // in the coinContainer step between them, so the reported id is never stale.
      id = R.id.invite;
      ConstraintLayout invite = (ConstraintLayout) rootView.findViewById(id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.invite_tip;
      TextView inviteTip = (TextView) rootView.findViewById(id);
      if (inviteTip == null) {
        break missingId;
      }

      id = R.id.meeting_container;
      ConstraintLayout meetingContainer = (ConstraintLayout) rootView.findViewById(id);
      if (meetingContainer == null) {
        break missingId;
      }

      id = R.id.meeting_count;
      TextView meetingCount = (TextView) rootView.findViewById(id);
      if (meetingCount == null) {
        break missingId;
      }

      id = R.id.meeting_schedule_title;
      TextView meetingScheduleTitle = (TextView) rootView.findViewById(id);
      if (meetingScheduleTitle == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      // Cast to CommonAvatarView before the null check, so a view with this id of another class
      // throws ClassCastException.
      CommonAvatarView profileAvatar = (CommonAvatarView) rootView.findViewById(id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_coin;
      TextView profileCoin = (TextView) rootView.findViewById(id);
      if (profileCoin == null) {
        break missingId;
      }

      id = R.id.profile_edit;
      TextView profileEdit = (TextView) rootView.findViewById(id);
      if (profileEdit == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = (TextView) rootView.findViewById(id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.text_go;
      ImageView textGo = (ImageView) rootView.findViewById(id);
      if (textGo == null) {
        break missingId;
      }

      id = R.id.text_one;
      ImageView textOne = (ImageView) rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View because its only use is as input to
      // CommonToolBarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CommonToolBarBinding binding_toolbar = CommonToolBarBinding.bind(toolbar);

      // The root cast here throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentMainProfileBinding((ConstraintLayout) rootView, appreciationContainer,
          appreciationCount, appreciationTitle, coinContainer, invite, inviteTip, meetingContainer,
          meetingCount, meetingScheduleTitle, profileAvatar, profileCoin, profileEdit, profileName,
          textGo, textOne, binding_toolbar);
    }
    // getResourceName turns the id left by the break into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding stops binding here, and the caller receives no
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
