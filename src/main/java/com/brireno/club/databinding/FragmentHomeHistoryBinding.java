/*
 * Holds typed references to the views of a layout rooted in a ConstraintLayout. bind finds each
 * required view by id in a fixed order, among them an indicator Group and an androidx Toolbar, and
 * throws naming the first one it cannot find. When all are present, it builds the binding through
 * the private constructor, and getRoot returns the root those views were found under.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brireno.screen.R;

public final class FragmentHomeHistoryBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collection;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView indicatorTitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView timestamp;

  /**
   * Reachable only from bind, so every argument has already passed its null check.
   */
  private FragmentHomeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collection, @NonNull ImageView indicator, @NonNull Group indicatorGroup,
      @NonNull TextView indicatorTitle, @NonNull RecyclerView list, @NonNull ImageView more,
      @NonNull LinearLayout panel, @NonNull ImageView share, @NonNull TextView timestamp,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.collection = collection;
    this.indicator = indicator;
    this.indicatorTitle = indicatorTitle;
    this.list = list;
    this.more = more;
    this.panel = panel;
    this.share = share;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // collection is checked first. When several views are missing, the error always names the
      // earliest one in this sequence; for example, collection is reported before more.
      id = R.id.collection;
      ImageView collection = (ImageView) rootView.findViewById(id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = (ImageView) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // indicator_group has to be present for bind to succeed, just like the views the binding
      // exposes.
      id = R.id.indicator_group;
      Group indicatorGroup = (Group) rootView.findViewById(id);
      if (indicatorGroup == null) {
        break missingId;
      }

      id = R.id.indicator_title;
      TextView indicatorTitle = (TextView) rootView.findViewById(id);
      if (indicatorTitle == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = (ImageView) rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = (LinearLayout) rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = (ImageView) rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = (TextView) rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is cast straight to androidx Toolbar rather than wrapped in a nested binding,
      // so a toolbar view of another class throws ClassCastException.
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast here fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentHomeHistoryBinding((ConstraintLayout) rootView, collection, indicator,
          indicatorGroup, indicatorTitle, list, more, panel, share, timestamp, toolbar);
    }
    // getResourceName turns the id left by the break into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception; no instance is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
