/*
 * Binds the ease_row_sent_url_preview_layout layout, a ConstraintLayout root with six id'd views,
 * into an immutable holder. The inflate methods create the tree without letting the inflater
 * attach it, add it to the parent if asked, and pass it to bind. bind checks each id in order and
 * throws a NullPointerException with the resource name of the first missing view.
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

public final class EaseRowSentUrlPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout describeLayout;

  @NonNull
  public final EaseImageView ivIcon;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final View vDivider;

  /**
   * tvDescribe, tvTitle and tvUrl share the TextView type, so the argument order in bind is all
   * that keeps them apart.
   */
  private EaseRowSentUrlPreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout describeLayout, @NonNull EaseImageView ivIcon,
      @NonNull TextView tvDescribe, @NonNull TextView tvTitle, @NonNull TextView tvUrl,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.describeLayout = describeLayout;
    this.ivIcon = ivIcon;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowSentUrlPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowSentUrlPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent, because attaching is handled separately
    // below.
    View root = inflater.inflate(R.layout.ease_row_sent_url_preview_layout, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree, so these views may sit at any depth under the root,
   * including inside describe_layout.
   */
  @NonNull
  public static EaseRowSentUrlPreviewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // A break leaves id set to the lookup that failed, and control goes straight to the throw.
    missingId: {
      id = R.id.describe_layout;
      ConstraintLayout describeLayout = (ConstraintLayout) rootView.findViewById(id);
      if (describeLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      EaseImageView ivIcon = (EaseImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = (TextView) rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = (TextView) rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Plain View with no cast, so any widget type under R.id.v_divider passes.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new EaseRowSentUrlPreviewLayoutBinding((ConstraintLayout) rootView, describeLayout,
          ivIcon, tvDescribe, tvTitle, tvUrl, vDivider);
    }
    // Example: if describe_layout and iv_icon are found but tv_describe is not, the message names
    // tv_describe, and tv_title, tv_url and v_divider go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
