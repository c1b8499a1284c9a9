/*
 * Binds one thread list row: a ConstraintLayout with an icon, a title text and a content text. The
 * inflate overloads build the row and hand it to bind. bind searches for iv_topic_icon,
 * tv_topic_content and tv_topic_title in that order, and throws as soon as one cannot be found.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseItemChatThreadListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EaseImageView ivTopicIcon;

  @NonNull
  public final TextView tvTopicContent;

  @NonNull
  public final TextView tvTopicTitle;

  private EaseItemChatThreadListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EaseImageView ivTopicIcon, @NonNull TextView tvTopicContent,
      @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.ivTopicIcon = ivTopicIcon;
    this.tvTopicContent = tvTopicContent;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseItemChatThreadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseItemChatThreadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached, so bind gets its root. With attachToParent true, the
    // parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.ease_item_chat_thread_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseItemChatThreadListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first. If tv_topic_content is absent, the break leaves id as
    // R.id.tv_topic_content, and tv_topic_title is never searched.
    missingId: {
      id = R.id.iv_topic_icon;
      EaseImageView ivTopicIcon = rootView.findViewById(id);
      if (ivTopicIcon == null) {
        break missingId;
      }

      id = R.id.tv_topic_content;
      TextView tvTopicContent = rootView.findViewById(id);
      if (tvTopicContent == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = rootView.findViewById(id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // Reached only when all three views exist. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new EaseItemChatThreadListItemBinding((ConstraintLayout) rootView, ivTopicIcon,
          tvTopicContent, tvTopicTitle);
    }
    // The message names the first absent view by its resource name, not by its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
