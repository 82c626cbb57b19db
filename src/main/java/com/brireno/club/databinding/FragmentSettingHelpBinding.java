/*
 * Binds a layout with a ConstraintLayout root holding a MagicIndicator, a ViewPager2 and a skip
 * TextView, and exposes each as a public final field. bind looks them up by id in that order and
 * throws a NullPointerException naming the first one absent, instead of returning a partial
 * binding.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brireno.screen.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentSettingHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView skip;

  /**
   * skipText is stored as the field skip; the other arguments keep their names.
   */
  private FragmentSettingHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull ViewPager2 pager, @NonNull TextView skipText) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
    this.skip = skipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingHelpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception with id still set to
    // the missing view's id, e.g. R.id.pager when only the pager is absent.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skipText = rootView.findViewById(R.id.skip);
      if (skipText == null) {
        break missingId;
      }

      return new FragmentSettingHelpBinding((ConstraintLayout) rootView, indicator, pager,
          skipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
