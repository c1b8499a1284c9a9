/*
 * View binding for a layout whose root is itself the FrameLayout exposed as flFragment, so no
 * child lookup is done. inflate creates the layout and passes it to bind, which only checks for
 * null and casts.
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

public final class EaseActivityBlockListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  private EaseActivityBlockListBinding(@NonNull FrameLayout rootView,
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
  public static EaseActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_activity_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseActivityBlockListBinding bind(@NonNull View rootView) {
    // Explicit null check despite the @NonNull annotation; without it, a null root would cast
    // without error and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flFragment and rootView are the same object; a root of another type throws
    // ClassCastException here.
    FrameLayout flFragment = (FrameLayout) rootView;

    return new EaseActivityBlockListBinding((FrameLayout) rootView, flFragment);
  }
}
