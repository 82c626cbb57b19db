/*
 * Holds activity_main's root LinearLayout, its BottomNavigationView and the NonScrollViewPager.
 * bind finds both children by id under the given root and throws, naming the id, when either is
 * absent.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.brireno.club.ui.widget.NonScrollViewPager;
import com.brireno.screen.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds activity_main.xml: a LinearLayout root with main_navigation, main_view_pager.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView mainNavigation;

  /**
   * Found by R.id.main_view_pager; the field name drops the main_ prefix.
   */
  @NonNull
  public final NonScrollViewPager viewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView mainNavigation, @NonNull NonScrollViewPager viewPager) {
    this.rootView = rootView;
    this.mainNavigation = mainNavigation;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, so if both views are missing, only main_navigation is named in the
    // exception.
    missingId: {
      id = R.id.main_navigation;
      BottomNavigationView mainNavigation = rootView.findViewById(id);
      if (mainNavigation == null) {
        break missingId;
      }
      id = R.id.main_view_pager;
      NonScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      return new ActivityMainBinding((LinearLayout) rootView, mainNavigation, viewPager);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
