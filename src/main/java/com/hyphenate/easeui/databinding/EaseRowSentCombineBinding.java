/*
 * Binds the ease_row_sent_combine layout to typed references for its root and fourteen child
 * views. Both inflate overloads inflate the layout and pass the root to bind. bind looks up each
 * child by id in a fixed order and builds the binding only if every lookup succeeds. The result
 * exposes each child as a public final field and the root through getRoot, all fixed for its
 * lifetime. If a child is absent, bind throws a NullPointerException naming the first missing id
 * instead of returning a partial binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseRowSentCombineBinding implements ViewBinding {
  /**
   * Row root, typed LinearLayout because bind casts the view it receives; a root of any other type
   * fails there with ClassCastException.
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
  public final TextView tvChatSummary;

  @NonNull
  public final TextView tvChatcontent;

  @NonNull
  public final AppCompatTextView tvCombineLabel;

  @NonNull
  public final TextView tvDelivered;

  @NonNull
  public final TextView tvUserid;

  /**
   * Several parameters share the TextView type, so bind must pass them in exactly this order, or
   * views would be swapped without any compile error.
   */
  private EaseRowSentCombineBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout bubble,
      @NonNull ConstraintLayout clBubbleOut, @NonNull EaseImageView ivUserhead,
      @NonNull LinearLayout llBottomBubble, @NonNull ImageView msgStatus,
      @NonNull ProgressBar progressBar, @NonNull RadioButton rbSelect,
      @NonNull TextView timestamp, @NonNull TextView tvAck, @NonNull TextView tvChatSummary,
      @NonNull TextView tvChatcontent, @NonNull AppCompatTextView tvCombineLabel,
      @NonNull TextView tvDelivered, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.clBubbleOut = clBubbleOut;
    this.ivUserhead = ivUserhead;
    this.llBottomBubble = llBottomBubble;
    this.msgStatus = msgStatus;
    this.progressBar = progressBar;
    this.rbSelect = rbSelect;
    this.timestamp = timestamp;
    this.tvAck = tvAck;
    this.tvChatSummary = tvChatSummary;
    this.tvChatcontent = tvChatcontent;
    this.tvCombineLabel = tvCombineLabel;
    this.tvDelivered = tvDelivered;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the row gets no parent-derived layout params and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static EaseRowSentCombineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowSentCombineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false lets it build layout params that
    // match the parent without adding the view; adding happens below only on request.
    View root = inflater.inflate(R.layout.ease_row_sent_combine, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if it throws, the row is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, such as one recycled by a list adapter;
   * findViewById searches that view and its descendants.
   */
  @NonNull
  public static EaseRowSentCombineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break skips the return and lands on the throw below, with id still holding the lookup that
    // came back null.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.cl_bubble_out;
      ConstraintLayout clBubbleOut = rootView.findViewById(id);
      if (clBubbleOut == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      EaseImageView ivUserhead = rootView.findViewById(id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bubble;
      LinearLayout llBottomBubble = rootView.findViewById(id);
      if (llBottomBubble == null) {
        break missingId;
      }

      id = R.id.msg_status;
      ImageView msgStatus = rootView.findViewById(id);
      if (msgStatus == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rb_select;
      RadioButton rbSelect = rootView.findViewById(id);
      if (rbSelect == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if bubble through rbSelect resolve but timestamp is null,
      // id holds R.id.timestamp and the six later views are never searched.
      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_ack;
      TextView tvAck = rootView.findViewById(id);
      if (tvAck == null) {
        break missingId;
      }

      id = R.id.tv_chat_summary;
      TextView tvChatSummary = rootView.findViewById(id);
      if (tvChatSummary == null) {
        break missingId;
      }

      id = R.id.tv_chatcontent;
      TextView tvChatcontent = rootView.findViewById(id);
      if (tvChatcontent == null) {
        break missingId;
      }

      id = R.id.tv_combine_label;
      AppCompatTextView tvCombineLabel = rootView.findViewById(id);
      if (tvCombineLabel == null) {
        break missingId;
      }

      id = R.id.tv_delivered;
      TextView tvDelivered = rootView.findViewById(id);
      if (tvDelivered == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = rootView.findViewById(id);
      if (tvUserid == null) {
        break missingId;
      }

      return new EaseRowSentCombineBinding((LinearLayout) rootView, bubble, clBubbleOut, ivUserhead,
          llBottomBubble, msgStatus, progressBar, rbSelect, timestamp, tvAck, tvChatSummary,
          tvChatcontent, tvCombineLabel, tvDelivered, tvUserid);
    }
    // Converts the numeric id into its full resource name, so a missing tv_ack yields a message
    // ending in id/tv_ack rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
