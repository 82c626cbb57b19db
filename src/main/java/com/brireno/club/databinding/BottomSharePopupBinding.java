/*
 * Holds bottom_share_popup's root LinearLayout and its three TextViews: shareWechat,
 * shareWechatFriend and sharePic. inflate builds the layout from its resource, optionally adds it
 * to the parent, and passes it to bind. bind looks up the three ids in order and throws, naming
 * the first one that is absent.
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
import com.brireno.screen.R;

/**
 * Binds bottom_share_popup.xml: a LinearLayout root with share_wechat, share_wechat_friend, share_pic.
 */
public final class BottomSharePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shareWechat;

  @NonNull
  public final TextView shareWechatFriend;

  @NonNull
  public final TextView sharePic;

  private BottomSharePopupBinding(@NonNull LinearLayout rootView, @NonNull TextView shareWechat, @NonNull TextView shareWechatFriend, @NonNull TextView sharePic) {
    this.rootView = rootView;
    this.shareWechat = shareWechat;
    this.shareWechatFriend = shareWechatFriend;
    this.sharePic = sharePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSharePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false, so that inflate returns the popup's own root, not the
    // parent, which bind needs to cast to LinearLayout; the add is then done by hand.
    View root = inflater.inflate(R.layout.bottom_share_popup, parent, false);
    if (attachToParent) {
      // parent is nullable, so passing attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSharePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_wechat;
      TextView shareWechat = rootView.findViewById(id);
      if (shareWechat == null) {
        break missingId;
      }
      id = R.id.share_wechat_friend;
      TextView shareWechatFriend = rootView.findViewById(id);
      if (shareWechatFriend == null) {
        break missingId;
      }
      // Reached only after both share TextViews were found; id now names share_pic for the error
      // message.
      id = R.id.share_pic;
      TextView sharePic = rootView.findViewById(id);
      if (sharePic == null) {
        break missingId;
      }
      return new BottomSharePopupBinding((LinearLayout) rootView, shareWechat, shareWechatFriend, sharePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
