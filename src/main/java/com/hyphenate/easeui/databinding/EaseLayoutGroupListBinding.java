/*
 * Wraps the group list layout, whose root is itself the FrameLayout exposed as flFragment, so no
 * child lookups are needed. Both inflate methods load the layout and pass its root to bind, which
 * checks only for a null root.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;

public final class EaseLayoutGroupListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  private EaseLayoutGroupListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFragment) {
    this.rootView = rootView;
    this.flFragment = flFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_layout_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutGroupListBinding bind(@NonNull View rootView) {
    // There are no child ids to resolve here, so a null argument is the only failure checked
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flFragment and rootView are the same object; the cast throws a ClassCastException if the
    // root is not a FrameLayout.
    FrameLayout flFragment = (FrameLayout) rootView;

    return new EaseLayoutGroupListBinding((FrameLayout) rootView, flFragment);
  }
}
