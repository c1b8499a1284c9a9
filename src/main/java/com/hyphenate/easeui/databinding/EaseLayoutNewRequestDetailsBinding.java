/*
 * Gives typed access to the ease_layout_new_request_details layout: a ConstraintLayout root with
 * an action text, an avatar, nickname and number texts, and a title bar. inflate builds the tree
 * and hands it to bind, and bind can also be called on a view that is already inflated. bind
 * resolves the five views by ID one after another. It either returns a holder with all of them set
 * or throws on the first one not found.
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
import com.hyphenate.easeui.widget.EaseTitleBar;

public final class EaseLayoutNewRequestDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView invitationAction;

  @NonNull
  public final EaseImageView invitationAvatar;

  @NonNull
  public final TextView invitationNickName;

  @NonNull
  public final TextView invitationNumber;

  @NonNull
  public final EaseTitleBar invitationTitle;

  /**
   * Takes the root and the five views already looked up by bind, which has ruled out null for
   * each.
   */
  private EaseLayoutNewRequestDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView invitationAction, @NonNull EaseImageView invitationAvatar,
      @NonNull TextView invitationNickName, @NonNull TextView invitationNumber,
      @NonNull EaseTitleBar invitationTitle) {
    this.rootView = rootView;
    this.invitationAction = invitationAction;
    this.invitationAvatar = invitationAvatar;
    this.invitationNickName = invitationNickName;
    this.invitationNumber = invitationNumber;
    this.invitationTitle = invitationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutNewRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutNewRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. When attachToParent is true, addView below does the
    // attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.ease_layout_new_request_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutNewRequestDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.invitation_action;
      TextView invitationAction = rootView.findViewById(id);
      if (invitationAction == null) {
        break missingId;
      }

      id = R.id.invitation_avatar;
      EaseImageView invitationAvatar = rootView.findViewById(id);
      if (invitationAvatar == null) {
        break missingId;
      }

      // The ID name invitation_nickName is in mixed case, and resource IDs are case-sensitive, so
      // it must match the layout's android:id exactly.
      id = R.id.invitation_nickName;
      TextView invitationNickName = rootView.findViewById(id);
      if (invitationNickName == null) {
        break missingId;
      }

      id = R.id.invitation_number;
      TextView invitationNumber = rootView.findViewById(id);
      if (invitationNumber == null) {
        break missingId;
      }

      id = R.id.invitation_title;
      EaseTitleBar invitationTitle = rootView.findViewById(id);
      if (invitationTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new EaseLayoutNewRequestDetailsBinding((ConstraintLayout) rootView, invitationAction,
          invitationAvatar, invitationNickName, invitationNumber, invitationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
