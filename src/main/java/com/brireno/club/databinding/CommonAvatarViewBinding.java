/*
 * Holds common_avatar_view's ConstraintLayout root with its border and avatar ImageViews. inflate
 * creates the view from its layout resource, attaches it to the parent when asked, and hands it to
 * bind. bind finds border, then avatar, and throws, naming the first missing id.
 */
package com.brireno.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brireno.screen.R;

/**
 * Binds common_avatar_view.xml: a ConstraintLayout root with border, avatar.
 */
public final class CommonAvatarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ImageView avatar;

  private CommonAvatarViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView border, @NonNull ImageView avatar) {
    this.rootView = rootView;
    this.border = border;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAvatarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.common_avatar_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAvatarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // border is checked first, so when both are missing, the error names border.
      id = R.id.border;
      ImageView border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }
      // The root cast requires the layout to start with a ConstraintLayout.
      return new CommonAvatarViewBinding((ConstraintLayout) rootView, border, avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
