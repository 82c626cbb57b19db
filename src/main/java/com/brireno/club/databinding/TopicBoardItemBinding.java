/*
 * Holds topic_board_item's FrameLayout root and its topic_text TextView. inflate builds the layout
 * from its resource, adds it to the parent when attachToParent is true, and passes it to bind.
 * bind throws, naming topic_text, if that view is missing.
 */
package com.brireno.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.brireno.screen.R;

/**
 * Binds topic_board_item.xml: a FrameLayout root with topic_text.
 */
public final class TopicBoardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView topicText;

  private TopicBoardItemBinding(@NonNull FrameLayout rootView, @NonNull TextView topicText) {
    this.rootView = rootView;
    this.topicText = topicText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicBoardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is not attached during inflation, so it gets layout params from the parent but
    // stays detached until the explicit addView.
    View root = inflater.inflate(R.layout.topic_board_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicBoardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topic_text;
      TextView topicText = rootView.findViewById(id);
      if (topicText == null) {
        break missingId;
      }
      // Casting the root means the layout's top element must be a FrameLayout.
      return new TopicBoardItemBinding((FrameLayout) rootView, topicText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
