/*
 * Inflates the ease_row_received_message layout, or binds a view that is already inflated, and
 * resolves eleven required child views by id into public final fields. Both inflate overloads end
 * in bind. bind looks up each id in a fixed order, from bubble to tv_userid, and builds the
 * binding through the private constructor only when every lookup returned a view. The root must be
 * a LinearLayout and is exposed by getRoot. Any missing id stops the lookups and raises an
 * exception naming that id, so a caller never receives a binding with a null field.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseRowReceivedMessageBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a layout whose top-level element is another
   * type cannot produce this binding.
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

  /**
   * A separate id from ll_bottom_bubble above, and both must be present; bind treats each as its
   * own required view.
   */
  @NonNull
  public final LinearLayout llBubbleBottom;

  @NonNull
  public final LinearLayout llTopBubble;

  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvChatcontent;

  /**
   * Also required, so a layout without tv_edit fails in bind even if a caller never uses this
   * field.
   */
  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvUserid;

  /**
   * Private: instances come only from bind, after every argument has been checked against null.
   */
  private EaseRowReceivedMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout clBubbleOut,
      @NonNull EaseImageView ivUserhead, @NonNull LinearLayout llBottomBubble,
      @NonNull LinearLayout llBubbleBottom, @NonNull LinearLayout llTopBubble,
      @NonNull RadioButton rbSelect, @NonNull TextView timestamp, @NonNull TextView tvChatcontent,
      @NonNull TextView tvEdit, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.clBubbleOut = clBubbleOut;
    this.ivUserhead = ivUserhead;
    this.llBottomBubble = llBottomBubble;
    this.llBubbleBottom = llBubbleBottom;
    this.llTopBubble = llTopBubble;
    this.rbSelect = rbSelect;
    this.timestamp = timestamp;
    this.tvChatcontent = tvChatcontent;
    this.tvEdit = tvEdit;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root element are not applied, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed here keeps the inflater from attaching. parent only provides layout
    // parameters, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.ease_row_received_message, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a failed lookup leaves the view already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedMessageBinding bind(@NonNull View rootView) {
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

      id = R.id.ll_bubble_bottom;
      LinearLayout llBubbleBottom = rootView.findViewById(id);
      if (llBubbleBottom == null) {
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

      id = R.id.tv_chatcontent;
      TextView tvChatcontent = rootView.findViewById(id);
      if (tvChatcontent == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = rootView.findViewById(id);
      if (tvUserid == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast of rootView is the last point
      // where this can fail.
      return new EaseRowReceivedMessageBinding((LinearLayout) rootView, bubble, clBubbleOut,
          ivUserhead, llBottomBubble, llBubbleBottom, llTopBubble, rbSelect, timestamp,
          tvChatcontent, tvEdit, tvUserid);
    }
    // id holds the id that failed. For example, if everything up to ll_top_bubble is found but
    // rb_select is missing, id is R.id.rb_select and getResourceName returns its full name ending
    // in id/rb_select.
    String missingId = rootView.getResources().getResourceName(id);
    // Later ids are not checked once one is missing, so only that first id appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
