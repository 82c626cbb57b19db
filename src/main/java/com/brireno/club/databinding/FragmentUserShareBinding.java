/*
 * Binds a profile-sharing layout with a ConstraintLayout root: bind looks up twenty-two children
 * by id in a fixed order, wraps the brand_logo and toolbar views in their own binding classes, and
 * passes everything to the private constructor. A subset is exposed as public final fields, with
 * the toolbar exposed as a CommonToolBarBinding rather than a raw view. If any lookup returns
 * null, bind stops there and throws a NullPointerException naming that id, so callers get either a
 * fully populated binding or an exception.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireno.club.ui.widget.clearedittext.ClearEditText;
import com.brireno.club.ui.widget.common.BottomShareLayout;
import com.brireno.screen.R;

public final class FragmentUserShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView experience;

  /**
   * The profile card is its own ConstraintLayout inside the layout, a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout profileCard;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ImageFilterView selfAvatar;

  @NonNull
  public final TextView selfName;

  @NonNull
  public final ImageFilterView shareAvatar;

  @NonNull
  public final BottomShareLayout shareLayout;

  /**
   * A nested binding for the toolbar layout, so its child views are reached through this object
   * rather than through fields here.
   */
  @NonNull
  public final CommonToolBarBinding toolbar;

  /**
   * Receives every looked-up view in bind's order; scrollView is stored as scroll, experienceText
   * as experience and toolbarBinding as toolbar.
   */
  private FragmentUserShareBinding(@NonNull ConstraintLayout rootView, @NonNull View avatarBg,
      @NonNull CommonBrandLogoBinding brandLogo, @NonNull LinearLayout chat, @NonNull TextView coin,
      @NonNull TextView experienceText, @NonNull ImageView headerBg,
      @NonNull ClearEditText intro, @NonNull TextView label, @NonNull TextView location,
      @NonNull ClearEditText name, @NonNull TextView profession,
      @NonNull ConstraintLayout profileCard, @NonNull ImageView qrCode,
      @NonNull ScrollView scrollView, @NonNull ImageFilterView selfAvatar,
      @NonNull TextView selfName, @NonNull View separator, @NonNull ImageFilterView shareAvatar,
      @NonNull View shareAvatarBg, @NonNull BottomShareLayout shareLayout, @NonNull TextView tag,
      @NonNull CommonToolBarBinding toolbarBinding) {
    this.rootView = rootView;
    this.experience = experienceText;
    this.profileCard = profileCard;
    this.qrCode = qrCode;
    this.scroll = scrollView;
    this.selfAvatar = selfAvatar;
    this.selfName = selfName;
    this.shareAvatar = shareAvatar;
    this.shareLayout = shareLayout;
    this.toolbar = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserShareBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id on the failing view; if
    // header_bg is absent while avatar_bg through experience exist, the exception names header_bg
    // and intro onward are never searched.
    missingId: {
      id = R.id.avatar_bg;
      View avatarBg = rootView.findViewById(R.id.avatar_bg);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.brand_logo;
      View brandLogo = rootView.findViewById(R.id.brand_logo);
      if (brandLogo == null) {
        break missingId;
      }
      // The brand_logo view is wrapped only after its null check, so CommonBrandLogoBinding.bind
      // never receives null here, and this happens before chat is looked up.
      CommonBrandLogoBinding binding_brandLogo = CommonBrandLogoBinding.bind(brandLogo);

      id = R.id.chat;
      LinearLayout chat = rootView.findViewById(R.id.chat);
      if (chat == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = rootView.findViewById(R.id.coin);
      if (coin == null) {
        break missingId;
      }

      id = R.id.experience;
      TextView experience = rootView.findViewById(R.id.experience);
      if (experience == null) {
        break missingId;
      }

      id = R.id.header_bg;
      ImageView headerBg = rootView.findViewById(R.id.header_bg);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.intro;
      ClearEditText intro = rootView.findViewById(R.id.intro);
      if (intro == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(R.id.label);
      if (label == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(R.id.location);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      ClearEditText name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.profession;
      TextView profession = rootView.findViewById(R.id.profession);
      if (profession == null) {
        break missingId;
      }

      id = R.id.profile_card;
      ConstraintLayout profileCard = rootView.findViewById(R.id.profile_card);
      if (profileCard == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = rootView.findViewById(R.id.qr_code);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scrollView = rootView.findViewById(R.id.scroll);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.self_avatar;
      ImageFilterView selfAvatar = rootView.findViewById(R.id.self_avatar);
      if (selfAvatar == null) {
        break missingId;
      }

      id = R.id.self_name;
      TextView selfName = rootView.findViewById(R.id.self_name);
      if (selfName == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.share_avatar;
      ImageFilterView shareAvatar = rootView.findViewById(R.id.share_avatar);
      if (shareAvatar == null) {
        break missingId;
      }

      id = R.id.share_avatar_bg;
      View shareAvatarBg = rootView.findViewById(R.id.share_avatar_bg);
      if (shareAvatarBg == null) {
        break missingId;
      }

      id = R.id.share_layout;
      // The lookup result is assigned to a BottomShareLayout, so a view with this id of another
      // type fails that implied cast with ClassCastException.
      BottomShareLayout shareLayout = rootView.findViewById(R.id.share_layout);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = rootView.findViewById(R.id.tag);
      if (tag == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // As with brand_logo, the toolbar view is bound to CommonToolBarBinding after its null
      // check, and that binding object, not the raw view, is what the constructor receives.
      CommonToolBarBinding binding_toolbar = CommonToolBarBinding.bind(toolbar);

      // Arguments follow the constructor's parameter order, which matches the lookup order; the
      // cast requires the root to be a ConstraintLayout.
      return new FragmentUserShareBinding((ConstraintLayout) rootView, avatarBg, binding_brandLogo,
          chat, coin, experience, headerBg, intro, label, location, name, profession, profileCard,
          qrCode, scrollView, selfAvatar, selfName, separator, shareAvatar, shareAvatarBg,
          shareLayout, tag, binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies which layout child was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
