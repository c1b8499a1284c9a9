/*
 * Wraps the ease_layout_item_switch layout: a ConstraintLayout root holding an avatar image, a
 * SwitchCompat, hint and title texts, and a divider. Callers get an instance from inflate, which
 * inflates and then binds, or from bind on a view they already have. bind checks the five children
 * in the listed order and fails fast on the first absent one, so the public fields are non-null on
 * any returned object.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseLayoutItemSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EaseImageView avatar;

  @NonNull
  public final SwitchCompat switchItem;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Reached only from bind, after each child lookup has succeeded.
   */
  private EaseLayoutItemSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EaseImageView avatar, @NonNull SwitchCompat switchItem, @NonNull TextView tvHint,
      @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.switchItem = switchItem;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A given parent still shapes the root's
    // layout params, and addView attaches the root only when asked.
    View root = inflater.inflate(R.layout.ease_layout_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutItemSwitchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any lookup jump straight to the error path, while id records which
    // view was being sought.
    missingId: {
      id = R.id.avatar;
      EaseImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.switch_item;
      SwitchCompat switchItem = rootView.findViewById(id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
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

      return new EaseLayoutItemSwitchBinding((ConstraintLayout) rootView, avatar, switchItem,
          tvHint, tvTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports the full resource name rather than the numeric ID, for example
    // id/switch_item when that switch is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
