/*
 * Binds the single required image view of the ease_layout_default_no_data layout, whose root must
 * be a ConstraintLayout. inflate creates the tree and bind checks for iv_no_data, throwing with
 * its resource name if it is absent.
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
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseLayoutDefaultNoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EaseImageView ivNoData;

  private EaseLayoutDefaultNoDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull EaseImageView ivNoData) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutDefaultNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutDefaultNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the root; the parent only supplies layout params,
    // and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.ease_layout_default_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutDefaultNoDataBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With one lookup, the only way to the throw is iv_no_data missing.
    missingId: {
      id = R.id.iv_no_data;
      EaseImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      // Cast after the lookup, so a root of another type throws ClassCastException rather than the
      // missing-view error.
      return new EaseLayoutDefaultNoDataBinding((ConstraintLayout) rootView, ivNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
