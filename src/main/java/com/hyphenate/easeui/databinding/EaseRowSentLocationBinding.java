/*
 * Binds the ease_row_sent_location layout to typed references for its root and fourteen child
 * views. inflate builds the view tree and passes the root to bind. bind searches for each child id
 * in sequence and constructs the binding once none is missing. Afterwards, callers reach children
 * through immutable public fields and the root through getRoot. If a required child is missing,
 * bind raises a NullPointerException with that child's resource name and no instance is created.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

/**
 * Only bind can construct this class, so a caller always receives a binding whose fourteen fields
 * were all found.
 */
public final class EaseRowSentLocationBinding implements ViewBinding {
  /**
   * Holds the root after bind casts it to LinearLayout; a differently typed root fails that cast
   * before construction.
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
  public final RelativeLayout rlLocationIcon;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvAck;

  @NonNull
  public final TextView tvDelivered;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvUserid;

  /**
   * The six TextView parameters are interchangeable to the compiler, so bind's argument order is
   * what keeps each field on its intended view.
   */
  private EaseRowSentLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout clBubbleOut,
      @NonNull EaseImageView ivUserhead, @NonNull LinearLayout llBottomBubble,
      @NonNull ImageView msgStatus, @NonNull ProgressBar progressBar,
      @NonNull RadioButton rbSelect, @NonNull RelativeLayout rlLocationIcon,
      @NonNull TextView timestamp, @NonNull TextView tvAck, @NonNull TextView tvDelivered,
      @NonNull TextView tvLocation, @NonNull TextView tvLocationName, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.clBubbleOut = clBubbleOut;
    this.ivUserhead = ivUserhead;
    this.llBottomBubble = llBottomBubble;
    this.msgStatus = msgStatus;
    this.progressBar = progressBar;
    this.rbSelect = rbSelect;
    this.rlLocationIcon = rlLocationIcon;
    this.timestamp = timestamp;
    this.tvAck = tvAck;
    this.tvDelivered = tvDelivered;
    this.tvLocation = tvLocation;
    this.tvLocationName = tvLocationName;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout params are applied and the row is left
   * detached.
   */
  @NonNull
  public static EaseRowSentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowSentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params, because attachToRoot is false; the
    // explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.ease_row_sent_location, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a failed bind leaves the row attached to parent.
    return bind(root);
  }

  /**
   * Works on an already inflated tree, for example a recycled list row; each findViewById covers
   * the root and all its descendants.
   */
  @NonNull
  public static EaseRowSentLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this block bypasses the constructor call and reaches the throw, with id
    // still naming the lookup that failed.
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

      // Example: with rl_location_icon absent, the first seven lookups succeed, then id becomes
      // R.id.rl_location_icon and the six lookups after it are skipped.
      id = R.id.rl_location_icon;
      RelativeLayout rlLocationIcon = rootView.findViewById(id);
      if (rlLocationIcon == null) {
        break missingId;
      }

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

      id = R.id.tv_delivered;
      TextView tvDelivered = rootView.findViewById(id);
      if (tvDelivered == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = rootView.findViewById(id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = rootView.findViewById(id);
      if (tvUserid == null) {
        break missingId;
      }

      return new EaseRowSentLocationBinding((LinearLayout) rootView, bubble, clBubbleOut,
          ivUserhead, llBottomBubble, msgStatus, progressBar, rbSelect, rlLocationIcon, timestamp,
          tvAck, tvDelivered, tvLocation, tvLocationName, tvUserid);
    }
    // Turns the integer id into its full resource name, so the message ends with the missing
    // entry, such as id/rl_location_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
