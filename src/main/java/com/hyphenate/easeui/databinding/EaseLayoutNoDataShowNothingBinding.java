/*
 * Wraps the ease_layout_no_data_show_nothing layout, whose root is a LinearLayout with no child
 * views referenced here. inflate inflates the layout and calls bind, and bind only checks the root
 * and casts it.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;

public final class EaseLayoutNoDataShowNothingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EaseLayoutNoDataShowNothingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutNoDataShowNothingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutNoDataShowNothingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_layout_no_data_show_nothing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutNoDataShowNothingBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is what rejects a null root; the cast below
    // would let null through silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new EaseLayoutNoDataShowNothingBinding((LinearLayout) rootView);
  }
}
