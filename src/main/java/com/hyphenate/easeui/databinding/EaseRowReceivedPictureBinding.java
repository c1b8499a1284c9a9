/*
 * Inflates the ease_row_received_picture layout, or binds an existing view, and resolves nine
 * required child views by id into public final fields. The path is the same for both inflate
 * overloads: inflate, optionally add to the parent, then bind. bind looks up the ids in a fixed
 * order and calls the private constructor only when all nine are found. The root must be a
 * LinearLayout, returned by getRoot, and any missing id ends in an exception naming it.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class EaseRowReceivedPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout clBubbleOut;

  /**
   * image and ivUserhead share the type EaseImageView; bind tells them apart only by their ids,
   * image and iv_userhead.
   */
  @NonNull
  public final EaseImageView image;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final LinearLayout llBottomBubble;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvUserid;

  /**
   * Called only from bind after every lookup succeeded, so no field is ever null.
   */
  private EaseRowReceivedPictureBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout clBubbleOut,
      @NonNull EaseImageView image, @NonNull EaseImageView ivUserhead,
      @NonNull LinearLayout llBottomBubble, @NonNull ProgressBar progressBar,
      @NonNull RadioButton rbSelect, @NonNull TextView timestamp, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.clBubbleOut = clBubbleOut;
    this.image = image;
    this.ivUserhead = ivUserhead;
    this.llBottomBubble = llBottomBubble;
    this.progressBar = progressBar;
    this.rbSelect = rbSelect;
    this.timestamp = timestamp;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowReceivedPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root element's layout_ attributes are not applied and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so parent, if given, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.ease_row_received_picture, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after addView, so a failed lookup leaves the view attached to parent.
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      id = R.id.image;
      EaseImageView image = rootView.findViewById(id);
      if (image == null) {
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

      id = R.id.tv_userid;
      TextView tvUserid = rootView.findViewById(id);
      if (tvUserid == null) {
        break missingId;
      }

      // Reached only after all nine lookups; the cast throws a ClassCastException if the root is
      // not a LinearLayout.
      return new EaseRowReceivedPictureBinding((LinearLayout) rootView, bubble, clBubbleOut, image,
          ivUserhead, llBottomBubble, progressBar, rbSelect, timestamp, tvUserid);
    }
    // For example, if the layout has everything up to ll_bottom_bubble but no progress_bar, id is
    // R.id.progress_bar and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only this first missing id is reported; the ids after it in the sequence are not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
