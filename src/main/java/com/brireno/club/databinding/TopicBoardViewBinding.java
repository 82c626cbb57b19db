/*
 * Holds topic_board_view's LinearLayout root with a title TextView, a ViewPager2 named pager and
 * an IndicatorView. inflate turns the layout resource into views, adds them to the parent when
 * asked, and returns bind's result. bind checks title, pager and indicator in that order and
 * throws, naming the first one it cannot find.
 */
package com.brireno.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.brireno.club.ui.widget.indicatorview.IndicatorView;
import com.brireno.screen.R;

/**
 * Binds topic_board_view.xml: a LinearLayout root with title, pager, indicator.
 */
public final class TopicBoardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final IndicatorView indicator;

  private TopicBoardViewBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ViewPager2 pager, @NonNull IndicatorView indicator) {
    this.rootView = rootView;
    this.title = title;
    this.pager = pager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicBoardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view; attaching here would
    // return the parent and break the cast in bind.
    View root = inflater.inflate(R.layout.topic_board_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicBoardViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves the id of the view that failed.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.indicator;
      IndicatorView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }
      // All three children were found; the root must still be a LinearLayout for this cast.
      return new TopicBoardViewBinding((LinearLayout) rootView, title, pager, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
