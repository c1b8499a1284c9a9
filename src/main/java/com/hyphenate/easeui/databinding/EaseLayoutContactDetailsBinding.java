/*
 * Holds typed references to the views of the ease_layout_contact_details layout so callers can
 * reach them without repeated lookups. Either inflate overload turns the layout resource into a
 * view tree and hands its root to bind. bind can also be called directly on a tree inflated
 * elsewhere. It looks up each required child by id and only then builds the instance through the
 * private constructor. The root must be a LinearLayoutCompat and every listed id must be present
 * under it, or bind throws before any instance exists.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseArrowItemView;
import com.hyphenate.easeui.widget.EaseCustomAvatarView;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseSwitchItemView;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was bound to; a re-inflated tree needs a new binding.
 */
public final class EaseLayoutContactDetailsBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and handed out through getRoot with its concrete
   * LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EaseCustomAvatarView epPresence;

  @NonNull
  public final FrameLayout flSendMessage;

  @NonNull
  public final EaseImageView icNotice;

  @NonNull
  public final EaseArrowItemView itemClear;

  @NonNull
  public final EaseArrowItemView itemRemarks;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final LinearLayout llCellList;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final EaseSwitchItemView switchItemBlack;

  @NonNull
  public final EaseSwitchItemView switchItemDisturb;

  @NonNull
  public final SimpleTitleBar titleBar;

  @NonNull
  public final TextView tvAddFriend;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDeleteFriend;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSignature;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewUserClick;

  /**
   * Only bind calls this, after every lookup succeeded, so each argument is non-null. Arguments
   * are positional and must stay in the same order as the call in bind.
   */
  private EaseLayoutContactDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EaseCustomAvatarView epPresence, @NonNull FrameLayout flSendMessage,
      @NonNull EaseImageView icNotice, @NonNull EaseArrowItemView itemClear,
      @NonNull EaseArrowItemView itemRemarks, @NonNull ImageView ivGender,
      @NonNull LinearLayout llCellList, @NonNull LinearLayout llGender,
      @NonNull EaseSwitchItemView switchItemBlack, @NonNull EaseSwitchItemView switchItemDisturb,
      @NonNull SimpleTitleBar titleBar, @NonNull TextView tvAddFriend, @NonNull TextView tvAge,
      @NonNull TextView tvDeleteFriend, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvSignature, @NonNull View viewUserClick) {
    this.rootView = rootView;
    this.epPresence = epPresence;
    this.flSendMessage = flSendMessage;
    this.icNotice = icNotice;
    this.itemClear = itemClear;
    this.itemRemarks = itemRemarks;
    this.ivGender = ivGender;
    this.llCellList = llCellList;
    this.llGender = llGender;
    this.switchItemBlack = switchItemBlack;
    this.switchItemDisturb = switchItemDisturb;
    this.titleBar = titleBar;
    this.tvAddFriend = tvAddFriend;
    this.tvAge = tvAge;
    this.tvDeleteFriend = tvDeleteFriend;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvSignature = tvSignature;
    this.viewUserClick = viewUserClick;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get the
   * LinearLayoutCompat without casting.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is not attached anywhere and its XML layout parameters are not
   * resolved against a container.
   */
  @NonNull
  public static EaseLayoutContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks for attachment. The
    // parent is passed only so the root receives layout params from it. Attaching separately keeps
    // the returned view the root itself rather than the parent.
    View root = inflater.inflate(R.layout.ease_layout_contact_details, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attachment, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static EaseLayoutContactDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, and reaching the return means all lookups succeeded. Example: if ic_notice is
    // absent, ep_presence and flSendMessage pass, id is set to R.id.ic_notice, and the break skips
    // straight to the throw below.
    missingId: {
      id = R.id.ep_presence;
      // findViewById searches the root and its descendants and returns the first match, so a
      // repeated id binds to whichever view the search meets first.
      EaseCustomAvatarView epPresence = rootView.findViewById(id);
      if (epPresence == null) {
        break missingId;
      }

      id = R.id.flSendMessage;
      FrameLayout flSendMessage = rootView.findViewById(id);
      if (flSendMessage == null) {
        break missingId;
      }

      id = R.id.ic_notice;
      EaseImageView icNotice = rootView.findViewById(id);
      if (icNotice == null) {
        break missingId;
      }

      id = R.id.item_clear;
      EaseArrowItemView itemClear = rootView.findViewById(id);
      if (itemClear == null) {
        break missingId;
      }

      id = R.id.item_remarks;
      EaseArrowItemView itemRemarks = rootView.findViewById(id);
      if (itemRemarks == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.llCellList;
      LinearLayout llCellList = rootView.findViewById(id);
      if (llCellList == null) {
        break missingId;
      }

      id = R.id.llGender;
      LinearLayout llGender = rootView.findViewById(id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.switch_item_black;
      EaseSwitchItemView switchItemBlack = rootView.findViewById(id);
      if (switchItemBlack == null) {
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

      id = R.id.tvAddFriend;
      TextView tvAddFriend = rootView.findViewById(id);
      if (tvAddFriend == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvDeleteFriend;
      TextView tvDeleteFriend = rootView.findViewById(id);
      if (tvDeleteFriend == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.viewUserClick;
      View viewUserClick = rootView.findViewById(id);
      if (viewUserClick == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a LinearLayoutCompat
      // throws ClassCastException instead of the missing-view error.
      return new EaseLayoutContactDetailsBinding((LinearLayoutCompat) rootView, epPresence,
          flSendMessage, icNotice, itemClear, itemRemarks, ivGender, llCellList, llGender,
          switchItemBlack, switchItemDisturb, titleBar, tvAddFriend, tvAge, tvDeleteFriend, tvName,
          tvNumber, tvSignature, viewUserClick);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // The String local shares the label's name, which Java allows because labels live in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
