/*
 * Binds the home capture screen: a CameraX PreviewView; image views such as capture, friend,
 * setting, left and right; status views like indicator, indicatorTitle and loading; send texts;
 * and three Groups. bind looks up sixteen ids one after another and builds the holder only when
 * all resolve under a ConstraintLayout root. The fields then give callers typed access without
 * repeated findViewById calls.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.brireno.screen.R;

public final class FragmentHomeCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group actionGroup;

  @NonNull
  public final ImageView capture;

  @NonNull
  public final ImageView friend;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final Group indicatorGroup;

  @NonNull
  public final TextView indicatorTitle;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final ImageView right;

  @NonNull
  public final Group sendGroup;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final ImageView setting;

  /**
   * Private constructor filled only by bind, where every argument has passed a null check.
   */
  private FragmentHomeCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group actionGroup, @NonNull ImageView capture, @NonNull ImageView friend,
      @NonNull ImageView imageView, @NonNull ImageView indicator, @NonNull Group indicatorGroup,
      @NonNull TextView indicatorTitle, @NonNull ImageView left, @NonNull ImageView loading,
      @NonNull PreviewView preview, @NonNull ImageView right, @NonNull Group sendGroup,
      @NonNull TextView sendText, @NonNull TextView sendTitle, @NonNull ImageView setting,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionGroup = actionGroup;
    this.capture = capture;
    this.friend = friend;
    this.imageView = imageView;
    this.indicator = indicator;
    this.indicatorGroup = indicatorGroup;
    this.indicatorTitle = indicatorTitle;
    this.left = left;
    this.loading = loading;
    this.preview = preview;
    this.right = right;
    this.sendGroup = sendGroup;
    this.sendText = sendText;
    this.setting = setting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers pass a tree they inflated themselves, and its root must be a ConstraintLayout for the
   * final cast to succeed.
   */
  @NonNull
  public static FragmentHomeCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id first and breaks out of this block on null, so the throw after
    // the block reports the first missing view in the order they appear.
    missingId: {
      id = R.id.action_group;
      Group actionGroup = rootView.findViewById(id);
      if (actionGroup == null) {
        break missingId;
      }

      id = R.id.capture;
      ImageView capture = rootView.findViewById(id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.friend;
      ImageView friend = rootView.findViewById(id);
      if (friend == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_group;
      Group indicatorGroup = rootView.findViewById(id);
      if (indicatorGroup == null) {
        break missingId;
      }

      id = R.id.indicator_title;
      TextView indicatorTitle = rootView.findViewById(id);
      if (indicatorTitle == null) {
        break missingId;
      }

      // The left and right ids are taken from the androidx.transition R class, not the app's R, so
      // the layout must use those ids for these two images.
      id = androidx.transition.R.id.left;
      ImageView left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.preview;
      // PreviewView comes from the CameraX view library. As with the other lookups, the assignment
      // casts the found view, so a different view class with this id throws ClassCastException.
      PreviewView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = androidx.transition.R.id.right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.send_group;
      Group sendGroup = rootView.findViewById(id);
      if (sendGroup == null) {
        break missingId;
      }

      id = R.id.send_text;
      TextView sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.send_title;
      TextView sendTitle = rootView.findViewById(id);
      if (sendTitle == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is typed as the AppCompat Toolbar, so a platform android.widget.Toolbar under
      // this id would fail the implicit cast.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentHomeCaptureBinding((ConstraintLayout) rootView, actionGroup, capture,
          friend, imageView, indicator, indicatorGroup, indicatorTitle, left, loading, preview,
          right, sendGroup, sendText, sendTitle, setting, toolbar);
    }
    // Example: with send_title absent, id equals R.id.send_title and the message ends with a name
    // of the form package:id/send_title; the thirteen earlier lookups have already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
