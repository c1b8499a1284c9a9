/*
 * Binds the group-detail layout, whose root is a ConstraintLayout, and exposes no child views, so
 * the binding carries only the root. Both inflate overloads lead into bind, which checks for null
 * and wraps the given view.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;

public final class FragmentGroupDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentGroupDetailLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return this layout's root for bind; addView attaches
    // it only when asked.
    View root = inflater.inflate(R.layout.fragment_group_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupDetailLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a ConstraintLayout; any other view type fails with
    // ClassCastException.
    return new FragmentGroupDetailLayoutBinding((ConstraintLayout) rootView);
  }
}
