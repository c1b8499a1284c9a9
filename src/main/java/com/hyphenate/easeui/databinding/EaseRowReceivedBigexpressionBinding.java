/*
 * Gives typed access to the views of the ease_row_received_bigexpression layout, whose root is a
 * LinearLayout, through nine required child fields. These include a RadioButton, an ImageView and
 * two inner LinearLayouts. The inflate overloads inflate the layout and hand the tree to bind.
 * bind finds each child by id, in the order the fields are declared, and builds the binding only
 * after every lookup has returned a view. If a lookup fails, bind stops and throws
 * NullPointerException naming that id, so no partly filled binding is ever produced.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseRowReceivedBigexpressionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts its argument to LinearLayout, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout clBubbleOut;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final LinearLayout llBottomBubble;

  @NonNull
  public final LinearLayout llTopBubble;

  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvUserid;

  /**
   * Private, so each instance comes from bind and has every argument checked for null.
   */
  private EaseRowReceivedBigexpressionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout clBubbleOut,
      @NonNull ImageView image, @NonNull EaseImageView ivUserhead,
      @NonNull LinearLayout llBottomBubble, @NonNull LinearLayout llTopBubble,
      @NonNull RadioButton rbSelect, @NonNull TextView timestamp, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.clBubbleOut = clBubbleOut;
    this.image = image;
    this.ivUserhead = ivUserhead;
    this.llBottomBubble = llBottomBubble;
    this.llTopBubble = llTopBubble;
    this.rbSelect = rbSelect;
    this.timestamp = timestamp;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowReceivedBigexpressionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from any container, and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedBigexpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, since attachToRoot is false. The explicit addView
    // below does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ease_row_received_bigexpression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedBigexpressionBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    // Each lookup writes id first, so a break leaves id pointing at the missing child.
    // findViewById also matches the root itself, so a root carrying one of these ids would satisfy
    // that lookup.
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

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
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

      id = R.id.ll_top_bubble;
      LinearLayout llTopBubble = rootView.findViewById(id);
      if (llTopBubble == null) {
        break missingId;
      }

      id = R.id.rb_select;
      RadioButton rbSelect = rootView.findViewById(id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = rootView.findViewById(id);
      if (tvUserid == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new EaseRowReceivedBigexpressionBinding((LinearLayout) rootView, bubble, clBubbleOut,
          image, ivUserhead, llBottomBubble, llTopBubble, rbSelect, timestamp, tvUserid);
    }
    // For example, if rb_select is the only absent child, the six lookups before it pass and the
    // message ends in id/rb_select. timestamp and tv_userid are never searched, so any further
    // gaps stay unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
