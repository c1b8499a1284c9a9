/*
 * Inflates the ease_row_received_location layout, or wraps a view that is already inflated, and
 * looks up ten required child views by id into public final fields, so callers reach them without
 * further lookups. Both inflate overloads pass their result to bind. bind checks every id in a
 * fixed order and only then calls the private constructor, so every instance holds a non-null
 * reference in each field. The root must be a LinearLayout and is returned by getRoot. A layout
 * that lacks any of the ids makes bind throw rather than return a partly filled binding.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseRowReceivedLocationBinding implements ViewBinding {
  /**
   * Private, so the root is read through getRoot. bind casts the root to LinearLayout, so a layout
   * with a different top-level element fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout clBubbleOut;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final LinearLayout llBottomBubble;

  @NonNull
  public final RadioButton rbSelect;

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

  /**
   * Reached only from bind after all ten lookups succeeded, so each argument is non-null. The
   * fields are final and are not reassigned after this.
   */
  private EaseRowReceivedLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout clBubbleOut,
      @NonNull EaseImageView ivUserhead, @NonNull LinearLayout llBottomBubble,
      @NonNull RadioButton rbSelect, @NonNull RelativeLayout rlLocationIcon,
      @NonNull TextView timestamp, @NonNull TextView tvLocation, @NonNull TextView tvLocationName,
      @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.clBubbleOut = clBubbleOut;
    this.ivUserhead = ivUserhead;
    this.llBottomBubble = llBottomBubble;
    this.rbSelect = rbSelect;
    this.rlLocationIcon = rlLocationIcon;
    this.timestamp = timestamp;
    this.tvLocation = tvLocation;
    this.tvLocationName = tvLocationName;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowReceivedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to turn the root element's layout_ attributes into
    // layout parameters, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout parameters.
    // Attaching is done separately, so passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.ease_row_received_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the new view has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.cl_bubble_out;
      ConstraintLayout clBubbleOut = rootView.findViewById(id);
      if (clBubbleOut == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      EaseImageView ivUserhead = rootView.findViewById(id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bubble;
      LinearLayout llBottomBubble = rootView.findViewById(id);
      if (llBottomBubble == null) {
        break missingId;
      }

      id = R.id.rb_select;
      RadioButton rbSelect = rootView.findViewById(id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.rl_location_icon;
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

      // The cast is the only check on the root's own type; the ten children have already been
      // matched to their declared types by the typed findViewById calls.
      return new EaseRowReceivedLocationBinding((LinearLayout) rootView, bubble, clBubbleOut,
          ivUserhead, llBottomBubble, rbSelect, rlLocationIcon, timestamp, tvLocation,
          tvLocationName, tvUserid);
    }
    // id still holds the last value assigned. For example, if bubble and cl_bubble_out are found
    // but iv_userhead is not, id is R.id.iv_userhead and the message carries the full resource
    // name ending in id/iv_userhead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the ids after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
