/*
 * Binds the ease_row_received_combine layout, a LinearLayout root with ten required children, to
 * typed fields. The children include a RadioButton, three plain TextViews for chat text and an
 * AppCompatTextView label. inflate produces the tree, and bind checks it. bind resolves each child
 * by id in a fixed order, fills the private constructor only when none is missing, and otherwise
 * throws NullPointerException with the resource name of the first absent child. Callers read the
 * public final fields directly after a successful bind. getRoot returns the same root view that
 * was passed to bind.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseRowReceivedCombineBinding implements ViewBinding {
  /**
   * Private, and returned unchanged by getRoot. Its type comes from the cast in bind, so the
   * layout root has to be a LinearLayout.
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
  public final TextView timestamp;

  @NonNull
  public final TextView tvChatSummary;

  @NonNull
  public final TextView tvChatcontent;

  @NonNull
  public final AppCompatTextView tvCombineLabel;

  @NonNull
  public final TextView tvUserid;

  /**
   * Private, so instances are made only by bind, after all ten lookups have returned non-null
   * views.
   */
  private EaseRowReceivedCombineBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout clBubbleOut,
      @NonNull EaseImageView ivUserhead, @NonNull LinearLayout llBottomBubble,
      @NonNull RadioButton rbSelect, @NonNull TextView timestamp, @NonNull TextView tvChatSummary,
      @NonNull TextView tvChatcontent, @NonNull AppCompatTextView tvCombineLabel,
      @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.clBubbleOut = clBubbleOut;
    this.ivUserhead = ivUserhead;
    this.llBottomBubble = llBottomBubble;
    this.rbSelect = rbSelect;
    this.timestamp = timestamp;
    this.tvChatSummary = tvChatSummary;
    this.tvChatcontent = tvChatcontent;
    this.tvCombineLabel = tvCombineLabel;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowReceivedCombineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The root's layout_ attributes then have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedCombineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes LayoutParams. Attaching happens in
    // the next step, and a null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.ease_row_received_combine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedCombineBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    // id is updated before each lookup, so when a break jumps out, id still holds the missing
    // child's id for the error message below.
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

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_chat_summary;
      TextView tvChatSummary = rootView.findViewById(id);
      if (tvChatSummary == null) {
        break missingId;
      }

      id = R.id.tv_chatcontent;
      TextView tvChatcontent = rootView.findViewById(id);
      if (tvChatcontent == null) {
        break missingId;
      }

      id = R.id.tv_combine_label;
      // The generic findViewById result is cast on assignment. A tv_combine_label view that is not
      // an AppCompatTextView throws ClassCastException rather than taking the missing-view path.
      AppCompatTextView tvCombineLabel = rootView.findViewById(id);
      if (tvCombineLabel == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = rootView.findViewById(id);
      if (tvUserid == null) {
        break missingId;
      }

      // A non-LinearLayout root fails this cast with ClassCastException, not with the missing-view
      // message.
      return new EaseRowReceivedCombineBinding((LinearLayout) rootView, bubble, clBubbleOut,
          ivUserhead, llBottomBubble, rbSelect, timestamp, tvChatSummary, tvChatcontent,
          tvCombineLabel, tvUserid);
    }
    // For example, if only tv_chat_summary is absent, the first six lookups pass, and the seventh
    // breaks with id set to tv_chat_summary. The message then reads Missing required view with ID:
    // followed by package:id/tv_chat_summary. The later lookups never run, so any other gaps are
    // not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
