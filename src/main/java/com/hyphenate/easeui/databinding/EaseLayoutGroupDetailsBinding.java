/*
 * Binds the group details layout to typed fields, so callers reach its views without looking each
 * one up again. Both inflate methods load the layout and end in bind; a root inflated elsewhere
 * can go straight to bind. bind looks up ten child views by id in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names that id. Only when all ten
 * are found does it build the binding, and the layout root must be a ConstraintLayout because bind
 * casts it to one.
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

import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseArrowItemView;
import com.hyphenate.easeui.widget.EaseSwitchItemView;

/**
 * Holds the layout root plus one final field per child view; the constructor is private, so
 * instances come only from bind, which never passes a null view.
 */
public final class EaseLayoutGroupDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EaseArrowItemView itemClear;

  @NonNull
  public final EaseArrowItemView itemGroupDescribe;

  @NonNull
  public final EaseArrowItemView itemGroupName;

  @NonNull
  public final EaseArrowItemView itemMemberList;

  @NonNull
  public final View itemSpacing;

  @NonNull
  public final EaseSwitchItemView switchItemDisturb;

  @NonNull
  public final SimpleTitleBar titleBar;

  @NonNull
  public final TextView tvDissolution;

  @NonNull
  public final TextView tvExitGroup;

  @NonNull
  public final TextView tvTransferGroup;

  private EaseLayoutGroupDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EaseArrowItemView itemClear, @NonNull EaseArrowItemView itemGroupDescribe,
      @NonNull EaseArrowItemView itemGroupName, @NonNull EaseArrowItemView itemMemberList,
      @NonNull View itemSpacing, @NonNull EaseSwitchItemView switchItemDisturb,
      @NonNull SimpleTitleBar titleBar, @NonNull TextView tvDissolution,
      @NonNull TextView tvExitGroup, @NonNull TextView tvTransferGroup) {
    this.rootView = rootView;
    this.itemClear = itemClear;
    this.itemGroupDescribe = itemGroupDescribe;
    this.itemGroupName = itemGroupName;
    this.itemMemberList = itemMemberList;
    this.itemSpacing = itemSpacing;
    this.switchItemDisturb = switchItemDisturb;
    this.titleBar = titleBar;
    this.tvDissolution = tvDissolution;
    this.tvExitGroup = tvExitGroup;
    this.tvTransferGroup = tvTransferGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so the root gets no layout params from a
    // container and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the call returns the
    // inflated layout rather than the parent; the parent still supplies layout params, and adding
    // the view is done by hand just below.
    View root = inflater.inflate(R.layout.ease_layout_group_details, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, so asking to attach with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutGroupDetailsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Any failed lookup jumps past the return to the error path, and id then still holds the id of
    // the lookup that failed.
    missingId: {
      id = R.id.item_clear;
      EaseArrowItemView itemClear = rootView.findViewById(id);
      if (itemClear == null) {
        break missingId;
      }

      id = R.id.item_group_describe;
      EaseArrowItemView itemGroupDescribe = rootView.findViewById(id);
      if (itemGroupDescribe == null) {
        break missingId;
      }

      id = R.id.item_group_name;
      EaseArrowItemView itemGroupName = rootView.findViewById(id);
      if (itemGroupName == null) {
        break missingId;
      }

      id = R.id.item_member_list;
      EaseArrowItemView itemMemberList = rootView.findViewById(id);
      if (itemMemberList == null) {
        break missingId;
      }

      id = R.id.item_spacing;
      View itemSpacing = rootView.findViewById(id);
      if (itemSpacing == null) {
        break missingId;
      }

      id = R.id.switch_item_disturb;
      EaseSwitchItemView switchItemDisturb = rootView.findViewById(id);
      if (switchItemDisturb == null) {
        break missingId;
      }

      id = R.id.title_bar;
      SimpleTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDissolution;
      TextView tvDissolution = rootView.findViewById(id);
      if (tvDissolution == null) {
        break missingId;
      }

      id = R.id.tvExitGroup;
      TextView tvExitGroup = rootView.findViewById(id);
      if (tvExitGroup == null) {
        break missingId;
      }

      id = R.id.tvTransferGroup;
      TextView tvTransferGroup = rootView.findViewById(id);
      if (tvTransferGroup == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new EaseLayoutGroupDetailsBinding((ConstraintLayout) rootView, itemClear, itemGroupDescribe,
          itemGroupName, itemMemberList, itemSpacing, switchItemDisturb, titleBar, tvDissolution,
          tvExitGroup, tvTransferGroup);
    }
    // getResourceName turns the int id into a package:type/entry name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
