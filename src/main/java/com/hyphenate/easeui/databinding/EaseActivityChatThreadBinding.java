/*
 * View binding for a layout with a ConstraintLayout root and one required child, a
 * FragmentContainerView found under the ID fl_fragment. inflate builds the layout and hands it to
 * bind; bind returns a binding only when that child exists, and otherwise throws
 * NullPointerException naming the missing ID.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;

public final class EaseActivityChatThreadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView flFragment;

  private EaseActivityChatThreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView flFragment) {
    this.rootView = rootView;
    this.flFragment = flFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseActivityChatThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseActivityChatThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the optional parent only provides layout parameters; attaching is done
    // manually below.
    View root = inflater.inflate(R.layout.ease_activity_chat_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseActivityChatThreadBinding bind(@NonNull View rootView) {
    // Set before the lookup so the error path can name the ID that was not found.
    int id;
    missingId: {
      id = R.id.fl_fragment;
      FragmentContainerView flFragment = (FragmentContainerView) rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a ConstraintLayout.
      return new EaseActivityChatThreadBinding((ConstraintLayout) rootView, flFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
