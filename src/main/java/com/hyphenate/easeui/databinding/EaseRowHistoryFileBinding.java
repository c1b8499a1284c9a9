/*
 * Gives typed access to the views of the ease_row_history_file layout: the file icon, file name
 * and size texts, plus the bubble, avatar, timestamp, user ID and bottom divider. inflate creates
 * the tree from that layout and hands it to bind. bind checks every required child in a fixed
 * order and throws a NullPointerException naming the first ID it cannot find. The root must be a
 * ConstraintLayout; it is returned by getRoot and also stored as clBubbleOut.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseRowHistoryFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout clBubbleOut;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final View viewBottomDivider;

  private EaseRowHistoryFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout clBubbleOut,
      @NonNull ImageView ivFileIcon, @NonNull EaseImageView ivUserhead, @NonNull TextView timestamp,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvUserid,
      @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.clBubbleOut = clBubbleOut;
    this.ivFileIcon = ivFileIcon;
    this.ivUserhead = ivUserhead;
    this.timestamp = timestamp;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvUserid = tvUserid;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowHistoryFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowHistoryFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added with addView instead,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ease_row_history_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowHistoryFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is bubble, iv_file_icon, iv_userhead, timestamp, tv_file_name, tv_file_size,
    // tv_userid, view_bottom_divider, and the first null ends the block with id still set to that
    // view's ID.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      // The root is used directly rather than found by ID; a non-ConstraintLayout root throws
      // ClassCastException here, not the missing-ID error.
      ConstraintLayout clBubbleOut = (ConstraintLayout) rootView;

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

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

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

      // Reached only when all eight lookups succeed; the root is cast again and so refers to the
      // same view as clBubbleOut.
      return new EaseRowHistoryFileBinding((ConstraintLayout) rootView, bubble, clBubbleOut,
          ivFileIcon, ivUserhead, timestamp, tvFileName, tvFileSize, tvUserid, viewBottomDivider);
    }
    // Example: if both tv_file_size and tv_userid are missing, only tv_file_size is reported,
    // because its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
