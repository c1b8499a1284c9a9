/*
 * Binds a selectable member row: a checkbox, a divider, a presence avatar and its container, a
 * letter header, and name and presence text. inflate loads the row layout and calls bind, which
 * finds the eight children by id in a fixed order. The first missing one ends the lookups, and its
 * id is reported in a NullPointerException. Only a full set of views yields a binding, so every
 * public field is non-null once the binding exists.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseCustomAvatarView;

/**
 * Unlike the group list row, itemLayout here is a child found by the id item_layout, not the root,
 * so the two may be different views.
 */
public final class EaseLayoutGroupMemberSelectItemBinding implements ViewBinding {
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
  public final TextView letterHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPresence;

  /**
   * Private, so bind is the only way in, and it passes only views it has already checked for null.
   */
  private EaseLayoutGroupMemberSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull View divider, @NonNull EaseCustomAvatarView emPresence,
      @NonNull ConstraintLayout emPresenceLayout, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView letterHeader, @NonNull TextView tvName, @NonNull TextView tvPresence) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.divider = divider;
    this.emPresence = emPresence;
    this.emPresenceLayout = emPresenceLayout;
    this.itemLayout = itemLayout;
    this.letterHeader = letterHeader;
    this.tvName = tvName;
    this.tvPresence = tvPresence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutGroupMemberSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the row's own layout params are not applied; pass the list container to the
    // three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutGroupMemberSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the row take layout params from its container while
    // adding it stays with the caller or the list.
    View root = inflater.inflate(R.layout.ease_layout_group_member_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutGroupMemberSelectItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run top to bottom, so when several views are absent the error names the earliest;
    // for example, a layout lacking both tv_name and tv_presence reports tv_name.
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
      // emPresence is searched from the root, not from emPresenceLayout, so this lookup does not
      // depend on where the avatar sits in the tree.
      ConstraintLayout emPresenceLayout = rootView.findViewById(id);
      if (emPresenceLayout == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.letterHeader;
      TextView letterHeader = rootView.findViewById(id);
      if (letterHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_presence;
      TextView tvPresence = rootView.findViewById(id);
      if (tvPresence == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the row's root is not a ConstraintLayout.
      return new EaseLayoutGroupMemberSelectItemBinding((ConstraintLayout) rootView, cbSelect,
          divider, emPresence, emPresenceLayout, itemLayout, letterHeader, tvName, tvPresence);
    }
    // getResourceName gives the package:id/name form of the failing id, so the message points to
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
