/*
 * Exposes the views of the ease_row_history_message layout as typed fields: the chat content text,
 * plus the bubble, avatar, timestamp, user ID and bottom divider. inflate creates the tree from
 * that layout and calls bind. bind resolves every required child by ID in a set order and throws a
 * NullPointerException carrying the first missing ID's resource name. The root has to be a
 * ConstraintLayout and is exposed both through getRoot and as clBubbleOut.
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

public final class EaseRowHistoryMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout clBubbleOut;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvChatcontent;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final View viewBottomDivider;

  private EaseRowHistoryMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout clBubbleOut,
      @NonNull EaseImageView ivUserhead, @NonNull TextView timestamp,
      @NonNull TextView tvChatcontent, @NonNull TextView tvUserid, @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.clBubbleOut = clBubbleOut;
    this.ivUserhead = ivUserhead;
    this.timestamp = timestamp;
    this.tvChatcontent = tvChatcontent;
    this.tvUserid = tvUserid;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowHistoryMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent-derived layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowHistoryMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView after inflation, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ease_row_history_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowHistoryMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so when a lookup returns null the break leaves the
    // matching ID for the error message.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      // Uses the root directly; a root that is not a ConstraintLayout throws ClassCastException
      // here, not the missing-ID error.
      ConstraintLayout clBubbleOut = (ConstraintLayout) rootView;

      id = R.id.iv_userhead;
      EaseImageView ivUserhead = rootView.findViewById(id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_chatcontent;
      TextView tvChatcontent = rootView.findViewById(id);
      if (tvChatcontent == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = rootView.findViewById(id);
      if (tvUserid == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      View viewBottomDivider = rootView.findViewById(id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // Reached only when all six looked-up views are non-null.
      return new EaseRowHistoryMessageBinding((ConstraintLayout) rootView, bubble, clBubbleOut,
          ivUserhead, timestamp, tvChatcontent, tvUserid, viewBottomDivider);
    }
    // Example: a tree without tv_chatcontent stops at that check, and the exception message ends
    // with the resource name of R.id.tv_chatcontent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
