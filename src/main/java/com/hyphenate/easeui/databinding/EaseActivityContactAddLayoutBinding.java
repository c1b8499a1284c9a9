/*
 * View binding for the contact add layout: a ConstraintLayout root with an avatar image, a title
 * bar and four text views held as final fields. Callers inflate the layout or bind an existing
 * view; bind looks up each child by ID in a fixed order and builds the binding only if all six are
 * found, so an instance never has a null field. A missing view ends in a NullPointerException that
 * names its resource.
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

public final class EaseActivityContactAddLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EaseImageView ivAvatar;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView tvAddContact;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSignature;

  private EaseActivityContactAddLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EaseImageView ivAvatar, @NonNull EaseTitleBar titleBar,
      @NonNull TextView tvAddContact, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvSignature) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.titleBar = titleBar;
    this.tvAddContact = tvAddContact;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvSignature = tvSignature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseActivityContactAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseActivityContactAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only sets layout parameters; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.ease_activity_contact_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseActivityContactAddLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and the first miss breaks out; for example, if tv_name is absent,
    // id stays R.id.tv_name and tv_number and tv_signature are never searched.
    missingId: {
      id = R.id.iv_avatar;
      // findViewById searches the root and its descendants, so the view may be nested anywhere in
      // the layout.
      EaseImageView ivAvatar = (EaseImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = (EaseTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_contact;
      TextView tvAddContact = (TextView) rootView.findViewById(id);
      if (tvAddContact == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = (TextView) rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new EaseActivityContactAddLayoutBinding((ConstraintLayout) rootView, ivAvatar, titleBar,
          tvAddContact, tvName, tvNumber, tvSignature);
    }
    // Maps the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
