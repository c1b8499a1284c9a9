/*
 * Inflates the ease_row_received_url_preview_layout layout, or binds an existing view, and
 * resolves six required child views by id into public final fields. Both inflate overloads end in
 * bind. bind checks the ids in a fixed order and calls the private constructor only once all of
 * them are found, so every field of an instance is non-null. The root is a ConstraintLayout
 * returned by getRoot. A missing id makes bind throw an exception naming it.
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

public final class EaseRowReceivedUrlPreviewLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top-level element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout; it is found by id like the other views, separately from the root.
   */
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

  /**
   * Plain View type, so the lookup accepts any view carrying the id v_divider.
   */
  @NonNull
  public final View vDivider;

  /**
   * Only bind calls this, after every lookup succeeded.
   */
  private EaseRowReceivedUrlPreviewLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static EaseRowReceivedUrlPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root element's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedUrlPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.ease_row_received_url_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so on a failed lookup the view is already in parent.
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedUrlPreviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.describe_layout;
      ConstraintLayout describeLayout = rootView.findViewById(id);
      if (describeLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      EaseImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new EaseRowReceivedUrlPreviewLayoutBinding((ConstraintLayout) rootView, describeLayout,
          ivIcon, tvDescribe, tvTitle, tvUrl, vDivider);
    }
    // For example, if describe_layout, iv_icon and tv_describe are found but tv_title is missing,
    // id is R.id.tv_title and tv_url and v_divider are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
