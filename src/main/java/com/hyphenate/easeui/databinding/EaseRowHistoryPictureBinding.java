/*
 * Gives typed access to the views of the ease_row_history_picture layout: the image, a loading
 * container with percentage text and progress bar, plus the bubble, avatar, timestamp, user ID and
 * bottom divider. inflate builds the tree from that layout and passes it to bind. bind looks up
 * all nine children by ID and throws on the first one missing. This binding has no clBubbleOut
 * field, and the root is cast to ConstraintLayout only when the instance is constructed.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseRowHistoryPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  /**
   * Typed as EaseImageView, so a view with this ID of a plainer image type fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final EaseImageView image;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final View viewBottomDivider;

  private EaseRowHistoryPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull EaseImageView image,
      @NonNull EaseImageView ivUserhead, @NonNull LinearLayout llLoading,
      @NonNull TextView percentage, @NonNull ProgressBar progressBar, @NonNull TextView timestamp,
      @NonNull TextView tvUserid, @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.image = image;
    this.ivUserhead = ivUserhead;
    this.llLoading = llLoading;
    this.percentage = percentage;
    this.progressBar = progressBar;
    this.timestamp = timestamp;
    this.tvUserid = tvUserid;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowHistoryPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowHistoryPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the root is added afterwards, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.ease_row_history_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowHistoryPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is bubble, image, iv_userhead, ll_loading, percentage, progress_bar, timestamp,
    // tv_userid, view_bottom_divider; id names the first null result when the block is left early.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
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

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = rootView.findViewById(id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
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

      id = R.id.view_bottom_divider;
      View viewBottomDivider = rootView.findViewById(id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds, so a missing ID is reported
      // before a root of the wrong type would throw ClassCastException.
      return new EaseRowHistoryPictureBinding((ConstraintLayout) rootView, bubble, image,
          ivUserhead, llLoading, percentage, progressBar, timestamp, tvUserid, viewBottomDivider);
    }
    // Example: if ll_loading and percentage are both absent, only ll_loading is named, because its
    // check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
