/*
 * Binds the select contact row layout: a checkbox, a divider, a presence avatar and its container,
 * a gender icon and a gender container, an age label, a letter header, and name and subtitle text.
 * The inflate methods load the row layout and pass its root to bind, which resolves eleven
 * children by id in a fixed order. The first id not found stops the lookups and is named in a
 * NullPointerException; otherwise bind returns a binding holding all eleven views plus the root.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseCustomAvatarView;

/**
 * The fields mirror the member select row and add the gender, age and subtitle views, with
 * itemLayout found as a child by id rather than taken as the root.
 */
public final class EaseLayoutGroupSelectContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final View divider;

  @NonNull
  public final EaseCustomAvatarView emPresence;

  @NonNull
  public final ConstraintLayout emPresenceLayout;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final TextView letterHeader;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private, so every instance comes from bind with all twelve arguments already checked as
   * non-null.
   */
  private EaseLayoutGroupSelectContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull View divider, @NonNull EaseCustomAvatarView emPresence,
      @NonNull ConstraintLayout emPresenceLayout, @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView ivGender, @NonNull TextView letterHeader, @NonNull LinearLayout llGender,
      @NonNull TextView tvAge, @NonNull TextView tvName, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.divider = divider;
    this.emPresence = emPresence;
    this.emPresenceLayout = emPresenceLayout;
    this.itemLayout = itemLayout;
    this.ivGender = ivGender;
    this.letterHeader = letterHeader;
    this.llGender = llGender;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutGroupSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row's declared layout params are dropped; use the three-argument form
    // when the row goes into a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutGroupSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_layout_group_select_contact, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutGroupSelectContactBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // The order here fixes which id is reported; for example, if both ivGender and tvAge are
    // absent, the error names ivGender.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.em_presence;
      EaseCustomAvatarView emPresence = rootView.findViewById(id);
      if (emPresence == null) {
        break missingId;
      }

      id = R.id.em_presence_layout;
      ConstraintLayout emPresenceLayout = rootView.findViewById(id);
      if (emPresenceLayout == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      // Id spellings in this layout mix styles, such as ivGender against tv_name, so each R.id
      // name must match the layout exactly or the lookup fails.
      id = R.id.ivGender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.letterHeader;
      TextView letterHeader = rootView.findViewById(id);
      if (letterHeader == null) {
        break missingId;
      }

      id = R.id.llGender;
      LinearLayout llGender = rootView.findViewById(id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the row's root is not a ConstraintLayout.
      return new EaseLayoutGroupSelectContactBinding((ConstraintLayout) rootView, cbSelect, divider,
          emPresence, emPresenceLayout, itemLayout, ivGender, letterHeader, llGender, tvAge, tvName,
          tvSubtitle);
    }
    // The resource name, not the raw int, goes into the message, so the failing id can be read
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
