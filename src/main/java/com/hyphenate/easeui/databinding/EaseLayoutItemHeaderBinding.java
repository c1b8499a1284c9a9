/*
 * Binds the ease_layout_item_header layout: a ConstraintLayout root holding an EaseArrowItemView,
 * a RelativeLayout and an unread-count TextView. Each inflate path goes through bind. bind fetches
 * the three children by ID in order and throws on the first one missing, so a returned holder
 * never has a null field.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseArrowItemView;

public final class EaseLayoutItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EaseArrowItemView headerItem;

  @NonNull
  public final RelativeLayout rlUnreadRight;

  @NonNull
  public final TextView unreadCount;

  private EaseLayoutItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EaseArrowItemView headerItem, @NonNull RelativeLayout rlUnreadRight,
      @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.headerItem = headerItem;
    this.rlUnreadRight = rlUnreadRight;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.ease_layout_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each failed lookup breaks out with id still set to the ID just tried, and the message
      // below reports that ID.
      id = R.id.header_item;
      EaseArrowItemView headerItem = rootView.findViewById(id);
      if (headerItem == null) {
        break missingId;
      }

      id = R.id.rl_unread_right;
      RelativeLayout rlUnreadRight = rootView.findViewById(id);
      if (rlUnreadRight == null) {
        break missingId;
      }

      id = R.id.unread_count;
      TextView unreadCount = rootView.findViewById(id);
      if (unreadCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new EaseLayoutItemHeaderBinding((ConstraintLayout) rootView, headerItem,
          rlUnreadRight, unreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
