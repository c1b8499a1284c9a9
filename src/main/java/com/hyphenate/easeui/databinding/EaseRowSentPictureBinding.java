/*
 * Binds the ease_row_sent_picture layout, a LinearLayout root with twelve id'd views, into one
 * immutable holder. Both inflate methods build the tree and hand it to bind, which can also be
 * called on a tree inflated elsewhere. bind tries the ids one after another and stops at the first
 * that is missing, throwing a NullPointerException that carries that id's resource name. Because
 * the constructor is private and called only from bind, a binding exists only when all twelve
 * views were found.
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

public final class EaseRowSentPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout clBubbleOut;

  @NonNull
  public final EaseImageView image;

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
  public final TextView tvDelivered;

  @NonNull
  public final TextView tvUserid;

  /**
   * Only bind calls this. image and ivUserhead are both EaseImageView, so their order here must
   * match the call in bind, or each field would hold the other's view.
   */
  private EaseRowSentPictureBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout clBubbleOut,
      @NonNull EaseImageView image, @NonNull EaseImageView ivUserhead,
      @NonNull LinearLayout llBottomBubble, @NonNull ImageView msgStatus,
      @NonNull ProgressBar progressBar, @NonNull RadioButton rbSelect, @NonNull TextView timestamp,
      @NonNull TextView tvAck, @NonNull TextView tvDelivered, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.clBubbleOut = clBubbleOut;
    this.image = image;
    this.ivUserhead = ivUserhead;
    this.llBottomBubble = llBottomBubble;
    this.msgStatus = msgStatus;
    this.progressBar = progressBar;
    this.rbSelect = rbSelect;
    this.timestamp = timestamp;
    this.tvAck = tvAck;
    this.tvDelivered = tvDelivered;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowSentPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowSentPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent fixed to false, the inflater returns the layout's root instead of the
    // parent while still using the parent to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.ease_row_sent_picture, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose descendants carry these ids. The root itself is cast to LinearLayout
   * when the binding is built.
   */
  @NonNull
  public static EaseRowSentPictureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = (ConstraintLayout) rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.cl_bubble_out;
      ConstraintLayout clBubbleOut = (ConstraintLayout) rootView.findViewById(id);
      if (clBubbleOut == null) {
        break missingId;
      }

      id = R.id.image;
      // A view under R.id.image of any type other than EaseImageView throws ClassCastException
      // here.
      EaseImageView image = (EaseImageView) rootView.findViewById(id);
      if (image == null) {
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

      id = R.id.tv_delivered;
      TextView tvDelivered = (TextView) rootView.findViewById(id);
      if (tvDelivered == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = (TextView) rootView.findViewById(id);
      if (tvUserid == null) {
        break missingId;
      }

      return new EaseRowSentPictureBinding((LinearLayout) rootView, bubble, clBubbleOut, image,
          ivUserhead, llBottomBubble, msgStatus, progressBar, rbSelect, timestamp, tvAck,
          tvDelivered, tvUserid);
    }
    // Example: a root that lacks only R.id.image passes the bubble and cl_bubble_out lookups and
    // breaks at image. The message names image, and iv_userhead and later ids are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
