/*
 * Binds the title bar layout: a RelativeLayout root whose subtree must contain a MaterialToolbar,
 * title and subtitle TextViews, two EaseImageViews and a ConstraintLayout. inflate builds the
 * layout and passes the root to bind. bind looks up six children by id, reuses the root for the
 * root field, and throws naming the first id it cannot find.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseWidgetTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EaseImageView ivIcon;

  @NonNull
  public final EaseImageView ivStatus;

  @NonNull
  public final ConstraintLayout markLayer;

  /**
   * The same object that getRoot returns; it is never looked up by id, so no id is checked for it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private EaseWidgetTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull EaseImageView ivIcon, @NonNull EaseImageView ivStatus,
      @NonNull ConstraintLayout markLayer, @NonNull RelativeLayout root,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivStatus = ivStatus;
    this.markLayer = markLayer;
    this.root = root;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseWidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseWidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater still takes layout params from a non-null parent but
    // returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.ease_widget_title_bar, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseWidgetTitleBarBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.iv_icon;
      EaseImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      EaseImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.mark_layer;
      ConstraintLayout markLayer = rootView.findViewById(id);
      if (markLayer == null) {
        break missingId;
      }

      // The cast sits between the lookups. If iv_icon, iv_status or mark_layer is missing, the
      // missing-id error wins; a root that is not a RelativeLayout fails here before toolbar,
      // tv_subtitle and tv_title are checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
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

      return new EaseWidgetTitleBarBinding((RelativeLayout) rootView, ivIcon, ivStatus, markLayer,
          root, toolbar, tvSubtitle, tvTitle);
    }
    // Reached only by a break, after id has been set to the first absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
