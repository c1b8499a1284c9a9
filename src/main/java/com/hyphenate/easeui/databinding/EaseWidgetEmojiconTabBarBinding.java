/*
 * Binds the emoji tab bar layout, whose root is a HorizontalScrollView that must contain a
 * LinearLayout with id tab_container. The inflate overloads build the layout and hand its root to
 * bind, which returns the binding or throws naming tab_container if it is absent.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;

public final class EaseWidgetEmojiconTabBarBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout tabContainer;

  private EaseWidgetEmojiconTabBarBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView scrollView, @NonNull LinearLayout tabContainer) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseWidgetEmojiconTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseWidgetEmojiconTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not the parent, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.ease_widget_emojicon_tab_bar, parent, false);
    // Passing true with a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseWidgetEmojiconTabBarBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // The root itself serves as the scroll view, so scrollView and getRoot return the same
      // object; this cast runs before any lookup, so a root of another type throws
      // ClassCastException even when tab_container is present.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      id = R.id.tab_container;
      LinearLayout tabContainer = rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      return new EaseWidgetEmojiconTabBarBinding((HorizontalScrollView) rootView, scrollView,
          tabContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
