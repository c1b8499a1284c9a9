/*
 * Maps the ease_row_history_location layout to typed fields: the location icon container, location
 * text and location name text, plus the bubble, avatar, timestamp, user ID and bottom divider.
 * inflate builds the tree from that layout and passes it to bind. bind resolves each child by ID
 * in order and throws, naming the ID, at the first one absent. The root ConstraintLayout serves
 * both as getRoot's result and as clBubbleOut.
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
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseRowHistoryLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout clBubbleOut;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final RelativeLayout rlLocationIcon;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final View viewBottomDivider;

  private EaseRowHistoryLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout clBubbleOut,
      @NonNull EaseImageView ivUserhead, @NonNull RelativeLayout rlLocationIcon,
      @NonNull TextView timestamp, @NonNull TextView tvLocation, @NonNull TextView tvLocationName,
      @NonNull TextView tvUserid, @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.clBubbleOut = clBubbleOut;
    this.ivUserhead = ivUserhead;
    this.rlLocationIcon = rlLocationIcon;
    this.timestamp = timestamp;
    this.tvLocation = tvLocation;
    this.tvLocationName = tvLocationName;
    this.tvUserid = tvUserid;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowHistoryLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params apply and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowHistoryLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added afterwards, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.ease_row_history_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowHistoryLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID being searched; any break leaves it at the first view that returned null,
    // which the code after the block reports.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      // Taken from the root itself without a lookup; a root of another type throws
      // ClassCastException instead of the missing-ID error.
      ConstraintLayout clBubbleOut = (ConstraintLayout) rootView;

      id = R.id.iv_userhead;
      EaseImageView ivUserhead = rootView.findViewById(id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.rl_location_icon;
      // findViewById infers the target type, so a view with this ID that is not a RelativeLayout
      // throws ClassCastException on assignment rather than reaching the null check.
      RelativeLayout rlLocationIcon = rootView.findViewById(id);
      if (rlLocationIcon == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = rootView.findViewById(id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = rootView.findViewById(id);
      if (tvUserid == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      View viewBottomDivider = rootView.findViewById(id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast root and clBubbleOut are the same
      // view.
      return new EaseRowHistoryLocationBinding((ConstraintLayout) rootView, bubble, clBubbleOut,
          ivUserhead, rlLocationIcon, timestamp, tvLocation, tvLocationName, tvUserid,
          viewBottomDivider);
    }
    // Example: a tree lacking tv_location_name breaks there, and the message ends with that ID's
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
