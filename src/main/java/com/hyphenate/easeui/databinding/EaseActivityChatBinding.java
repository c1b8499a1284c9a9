/*
 * Binds the chat activity layout, whose root FrameLayout doubles as flFragment; nothing is looked
 * up by ID. Both inflate overloads end in bind, which checks for null and casts the root.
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

public final class EaseActivityChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  private EaseActivityChatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFragment) {
    this.rootView = rootView;
    this.flFragment = flFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.ease_activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseActivityChatBinding bind(@NonNull View rootView) {
    // Guards against null so no binding is built with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; throws ClassCastException if the root is another view type.
    FrameLayout flFragment = (FrameLayout) rootView;

    return new EaseActivityChatBinding((FrameLayout) rootView, flFragment);
  }
}
