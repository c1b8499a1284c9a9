/*
 * View binding for a layout that exposes no child views, only its ConstraintLayout root. inflate
 * creates the layout and passes it to bind, which rejects a null root and casts it.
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

public final class EaseActivityCreateChatThreadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private EaseActivityCreateChatThreadBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseActivityCreateChatThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseActivityCreateChatThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: the parent only supplies layout parameters, and a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ease_activity_create_chat_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseActivityCreateChatThreadBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since a null cast would otherwise succeed and yield a binding with
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new EaseActivityCreateChatThreadBinding((ConstraintLayout) rootView);
  }
}
