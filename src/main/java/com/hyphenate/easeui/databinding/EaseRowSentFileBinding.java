/*
 * Binds the ease_row_sent_file layout to typed references for its root and sixteen child views.
 * inflate produces the view tree and hands its root to bind, which resolves every child by id, one
 * after another, and calls the private constructor only when all are found. Callers then read the
 * children through public final fields and attach or reuse the row through getRoot. The fields
 * never change after construction. A lookup that finds nothing aborts bind with a
 * NullPointerException carrying that id's resource name.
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
 * The private constructor means instances come only from bind, which has already checked every
 * child, so no field is ever null.
 */
public final class EaseRowSentFileBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout before storing it here, so a layout whose top view is
   * another type cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout clBubbleOut;

  @NonNull
  public final RelativeLayout ivFileBg;

  @NonNull
  public final ImageView ivFileIcon;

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
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileState;

  @NonNull
  public final TextView tvUserid;

  /**
   * Seven parameters are TextViews, so the argument order in bind must match this list exactly; a
   * swap compiles but points fields at the wrong views.
   */
  private EaseRowSentFileBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout bubble,
      @NonNull ConstraintLayout clBubbleOut, @NonNull RelativeLayout ivFileBg,
      @NonNull ImageView ivFileIcon, @NonNull EaseImageView ivUserhead,
      @NonNull LinearLayout llBottomBubble, @NonNull ImageView msgStatus,
      @NonNull ProgressBar progressBar, @NonNull RadioButton rbSelect,
      @NonNull TextView timestamp, @NonNull TextView tvAck, @NonNull TextView tvDelivered,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvFileState,
      @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.clBubbleOut = clBubbleOut;
    this.ivFileBg = ivFileBg;
    this.ivFileIcon = ivFileIcon;
    this.ivUserhead = ivUserhead;
    this.llBottomBubble = llBottomBubble;
    this.msgStatus = msgStatus;
    this.progressBar = progressBar;
    this.rbSelect = rbSelect;
    this.timestamp = timestamp;
    this.tvAck = tvAck;
    this.tvDelivered = tvDelivered;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileState = tvFileState;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no parent-specific layout params; the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static EaseRowSentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowSentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, with
    // attachToRoot false; attaching, if wanted, is done separately below.
    View root = inflater.inflate(R.layout.ease_row_sent_file, parent, false);
    // With attachToParent true, parent must not be null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing child throws while the row already
    // sits inside parent.
    return bind(root);
  }

  /**
   * Can rebind an existing view tree without inflating again; findViewById checks the given view
   * and every descendant for each id.
   */
  @NonNull
  public static EaseRowSentFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the constructor call and
    // reaching the throw with id set to the view that was not found.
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

      id = R.id.iv_file_bg;
      RelativeLayout ivFileBg = rootView.findViewById(id);
      if (ivFileBg == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      ImageView ivFileIcon = rootView.findViewById(id);
      if (ivFileIcon == null) {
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

      // Example: if every view up to tvDelivered resolves but tv_file_name is absent, id equals
      // R.id.tv_file_name, and tvFileSize, tvFileState and tvUserid are never looked up.
      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_file_state;
      TextView tvFileState = rootView.findViewById(id);
      if (tvFileState == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = rootView.findViewById(id);
      if (tvUserid == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned a view.
      return new EaseRowSentFileBinding((LinearLayout) rootView, bubble, clBubbleOut, ivFileBg,
          ivFileIcon, ivUserhead, llBottomBubble, msgStatus, progressBar, rbSelect, timestamp, tvAck,
          tvDelivered, tvFileName, tvFileSize, tvFileState, tvUserid);
    }
    // getResourceName maps the id to its package:type/entry name, so the exception points at the
    // exact layout entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
