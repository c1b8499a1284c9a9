/*
 * Holds typed references to the seven child views of the ease_layout_item_arrow layout and to its
 * ConstraintLayout root. Both inflate methods end in bind, and bind also accepts a view inflated
 * elsewhere. bind looks up the children by ID in a fixed order and builds the holder only if all
 * of them are found. The first missing view ends the lookup with an exception naming its ID.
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

public final class EaseLayoutItemArrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EaseImageView avatar;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private EaseLayoutItemArrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull EaseImageView avatar, @NonNull ImageView ivArrow, @NonNull TextView tvContent,
      @NonNull TextView tvRight, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
    this.tvRight = tvRight;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutItemArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutItemArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so a parent only lends its layout params. Attaching
    // happens through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ease_layout_item_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutItemArrowBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so after any break it names the view that was not found.
    missingId: {
      id = R.id.avatar;
      EaseImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new EaseLayoutItemArrowBinding((ConstraintLayout) rootView, avatar, ivArrow, tvContent,
          tvRight, tvSubtitle, tvTitle, viewDivider);
    }
    // For example, if tv_right is absent, the lookup breaks while id equals R.id.tv_right, and the
    // message ends with that ID's resource name, id/tv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
