/*
 * Binds a layout whose LinearLayout root holds a title bar and a FrameLayout used as a content
 * container. The inflate overloads produce the tree and pass it to bind. bind resolves
 * fl_container first and then title_bar, and stops at the first one it cannot find.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public final class EaseFragmentContainTitleBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final EaseTitleBar titleBar;

  private EaseFragmentContainTitleBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseFragmentContainTitleBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseFragmentContainTitleBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind always receives the layout root. Attaching happens separately
    // below, and with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.ease_fragment_contain_title_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseFragmentContainTitleBaseBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten before each search, it still holds the ID that failed when the
    // break jumps to the error path.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Both children were found. The root must actually be a LinearLayout, or this cast throws
      // ClassCastException.
      return new EaseFragmentContainTitleBaseBinding((LinearLayout) rootView, flContainer,
          titleBar);
    }
    // getResourceName looks up the failing ID's name, so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
