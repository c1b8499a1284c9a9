/*
 * Binds the invitation row layout: a divider, an action label, an avatar, a reason and a title.
 * The inflate methods load the layout and hand its root to bind, which finds the five children by
 * id in order and throws a NullPointerException naming the first id not found. The binding keeps
 * the root and the five views, and getRoot returns the root for the caller to place.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

/**
 * All fields are final and set once by the private constructor, which bind calls only after every
 * lookup has succeeded.
 */
public final class EaseLayoutInvitationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView itemAction;

  @NonNull
  public final EaseImageView itemAvatar;

  @NonNull
  public final TextView itemReason;

  @NonNull
  public final TextView itemTitle;

  private EaseLayoutInvitationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView itemAction, @NonNull EaseImageView itemAvatar,
      @NonNull TextView itemReason, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemAction = itemAction;
    this.itemAvatar = itemAvatar;
    this.itemReason = itemReason;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutInvitationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not applied, which matters when the row
    // goes into a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutInvitationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attaching is wanted, so inflate returns the row itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.ease_layout_invitation_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutInvitationItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // The lookup order is divider, item_action, item_avatar, item_reason, item_title; with several
    // missing, the earliest is the one reported.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_action;
      TextView itemAction = rootView.findViewById(id);
      if (itemAction == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      EaseImageView itemAvatar = rootView.findViewById(id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_reason;
      TextView itemReason = rootView.findViewById(id);
      if (itemReason == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the row's root is not a ConstraintLayout.
      return new EaseLayoutInvitationItemBinding((ConstraintLayout) rootView, divider, itemAction,
          itemAvatar, itemReason, itemTitle);
    }
    // getResourceName yields the package:id/name form of the id that failed, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
