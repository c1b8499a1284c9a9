/*
 * Binds a single group list row to typed fields: a divider, the group avatar, the group name and
 * the row layout. The inflate methods load the row layout and hand it to bind, which looks up the
 * three children in order and throws a NullPointerException naming the first id it cannot find.
 * itemLayout is not looked up at all but taken from the root itself.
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

public final class EaseLayoutGroupListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EaseImageView groupAvatar;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ConstraintLayout itemLayout;

  private EaseLayoutGroupListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull EaseImageView groupAvatar, @NonNull TextView groupName,
      @NonNull ConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupAvatar = groupAvatar;
    this.groupName = groupName;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the row's root are not applied, so a list row
    // should use the three-argument form with its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_layout_group_list_item, parent, false);
    if (attachToParent) {
      // Attaching with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutGroupListItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run divider, group_avatar, group_name; if both group_avatar and group_name are
    // absent, the error names group_avatar.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      EaseImageView groupAvatar = rootView.findViewById(id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      // itemLayout and rootView refer to the same ConstraintLayout, so a change made through one
      // shows on the other.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      // The cast throws a ClassCastException if the row's root is not a ConstraintLayout.
      return new EaseLayoutGroupListItemBinding((ConstraintLayout) rootView, divider, groupAvatar,
          groupName, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
