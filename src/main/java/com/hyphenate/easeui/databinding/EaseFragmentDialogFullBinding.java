/*
 * Binds a layout whose root FrameLayout is also the only referenced view, a host for fragment
 * content. inflate creates the tree and hands it to bind. bind needs no ID lookups, because the
 * root itself is the bound view.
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

public final class EaseFragmentDialogFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  private EaseFragmentDialogFullBinding(@NonNull FrameLayout rootView,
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
  public static EaseFragmentDialogFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseFragmentDialogFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_fragment_dialog_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseFragmentDialogFullBinding bind(@NonNull View rootView) {
    // With no children to look up, the root is the only thing that can be absent, so a null root
    // throws here with a short message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flFragment and rootView end up as the same object. Any root that is not a FrameLayout fails
    // this cast with ClassCastException.
    FrameLayout flFragment = (FrameLayout) rootView;

    return new EaseFragmentDialogFullBinding((FrameLayout) rootView, flFragment);
  }
}
