/*
 * Binds the ease_row_sent_message layout into one holder of fifteen views, rooted in a
 * LinearLayout. The two inflate methods create the view tree and pass it to bind. Callers with a
 * tree that is already inflated call bind directly. bind looks up each id under the root in a
 * fixed order and returns a binding only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find, so a binding never holds a null
 * view.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseRowSentMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout clBubbleOut;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final LinearLayout llBottomBubble;

  @NonNull
  public final LinearLayout llBubbleBottom;

  @NonNull
  public final LinearLayout llTopBubble;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvAck;

  @NonNull
  public final TextView tvChatcontent;

  @NonNull
  public final TextView tvDelivered;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvUserid;

  /**
   * Private, so bind is the only caller. Several parameters share a type, such as llBottomBubble
   * and llBubbleBottom, so a swapped argument in bind would still compile but would store the
   * wrong views.
   */
  private EaseRowSentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout clBubbleOut,
      @NonNull EaseImageView ivUserhead, @NonNull LinearLayout llBottomBubble,
      @NonNull LinearLayout llBubbleBottom, @NonNull LinearLayout llTopBubble,
      @NonNull ImageView msgStatus, @NonNull ProgressBar progressBar,
      @NonNull RadioButton rbSelect, @NonNull TextView timestamp, @NonNull TextView tvAck,
      @NonNull TextView tvChatcontent, @NonNull TextView tvDelivered, @NonNull TextView tvEdit,
      @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.clBubbleOut = clBubbleOut;
    this.ivUserhead = ivUserhead;
    this.llBottomBubble = llBottomBubble;
    this.llBubbleBottom = llBubbleBottom;
    this.llTopBubble = llTopBubble;
    this.msgStatus = msgStatus;
    this.progressBar = progressBar;
    this.rbSelect = rbSelect;
    this.timestamp = timestamp;
    this.tvAck = tvAck;
    this.tvChatcontent = tvChatcontent;
    this.tvDelivered = tvDelivered;
    this.tvEdit = tvEdit;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowSentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowSentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams of the parent's type for the
    // root. Attaching stays false so the call returns the layout's own root rather than the
    // parent; attaching, when asked for, is done below.
    View root = inflater.inflate(R.layout.ease_row_sent_message, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, not only one made by inflate. findViewById
   * searches rootView and its descendants, and rootView itself must be a LinearLayout or the cast
   * in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static EaseRowSentMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the id whose lookup came back null.
    missingId: {
      id = R.id.bubble;
      // If a view with this id exists but has another type, the cast throws ClassCastException
      // here instead of the missing-view error.
      ConstraintLayout bubble = (ConstraintLayout) rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.cl_bubble_out;
      ConstraintLayout clBubbleOut = (ConstraintLayout) rootView.findViewById(id);
      if (clBubbleOut == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      EaseImageView ivUserhead = (EaseImageView) rootView.findViewById(id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bubble;
      LinearLayout llBottomBubble = (LinearLayout) rootView.findViewById(id);
      if (llBottomBubble == null) {
        break missingId;
      }

      id = R.id.ll_bubble_bottom;
      LinearLayout llBubbleBottom = (LinearLayout) rootView.findViewById(id);
      if (llBubbleBottom == null) {
        break missingId;
      }

      id = R.id.ll_top_bubble;
      LinearLayout llTopBubble = (LinearLayout) rootView.findViewById(id);
      if (llTopBubble == null) {
        break missingId;
      }

      id = R.id.msg_status;
      ImageView msgStatus = (ImageView) rootView.findViewById(id);
      if (msgStatus == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rb_select;
      RadioButton rbSelect = (RadioButton) rootView.findViewById(id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = (TextView) rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_ack;
      TextView tvAck = (TextView) rootView.findViewById(id);
      if (tvAck == null) {
        break missingId;
      }

      id = R.id.tv_chatcontent;
      TextView tvChatcontent = (TextView) rootView.findViewById(id);
      if (tvChatcontent == null) {
        break missingId;
      }

      id = R.id.tv_delivered;
      TextView tvDelivered = (TextView) rootView.findViewById(id);
      if (tvDelivered == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = (TextView) rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = (TextView) rootView.findViewById(id);
      if (tvUserid == null) {
        break missingId;
      }

      return new EaseRowSentMessageBinding((LinearLayout) rootView, bubble, clBubbleOut, ivUserhead,
          llBottomBubble, llBubbleBottom, llTopBubble, msgStatus, progressBar, rbSelect, timestamp,
          tvAck, tvChatcontent, tvDelivered, tvEdit, tvUserid);
    }
    // Example: if every view up to timestamp is found but tv_ack is not, id is R.id.tv_ack at the
    // break. The message then names tv_ack by its package:type/entry resource name, and
    // tv_chatcontent and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
