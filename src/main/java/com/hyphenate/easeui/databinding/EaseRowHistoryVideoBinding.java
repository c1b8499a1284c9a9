/*
 * Keeps typed references to the child views of the ease_row_history_video layout, with its
 * ConstraintLayout root. Both inflate overloads build the tree and pass it to bind. bind resolves
 * each child by id before calling the private constructor, so a returned instance has every field
 * non-null. bind can also wrap a tree inflated elsewhere, and it throws as soon as one required
 * child is absent.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseRowHistoryVideoBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts its argument to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final EaseImageView chattingContentIv;

  @NonNull
  public final ImageView chattingStatusBtn;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final View viewBottomDivider;

  private EaseRowHistoryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull EaseImageView chattingContentIv,
      @NonNull ImageView chattingStatusBtn, @NonNull EaseImageView ivUserhead,
      @NonNull TextView timestamp, @NonNull TextView tvUserid, @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.chattingContentIv = chattingContentIv;
    this.chattingStatusBtn = chattingStatusBtn;
    this.ivUserhead = ivUserhead;
    this.timestamp = timestamp;
    this.tvUserid = tvUserid;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowHistoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowHistoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so it can supply LayoutParams, but always inflates unattached and adds the
    // root here instead. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ease_row_history_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowHistoryVideoBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    // Each step stores its id before searching, so after a break, id names the absent child.
    // Reaching the return inside the block means every lookup succeeded.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.chatting_content_iv;
      EaseImageView chattingContentIv = rootView.findViewById(id);
      if (chattingContentIv == null) {
        break missingId;
      }

      id = R.id.chatting_status_btn;
      ImageView chattingStatusBtn = rootView.findViewById(id);
      if (chattingStatusBtn == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      EaseImageView ivUserhead = rootView.findViewById(id);
      if (ivUserhead == null) {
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

      id = R.id.view_bottom_divider;
      View viewBottomDivider = rootView.findViewById(id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      return new EaseRowHistoryVideoBinding((ConstraintLayout) rootView, bubble, chattingContentIv,
          chattingStatusBtn, ivUserhead, timestamp, tvUserid, viewBottomDivider);
    }
    // getResourceName gives package:id/entry. For example, a tree lacking only view_bottom_divider
    // passes six lookups, and the message names id/view_bottom_divider. Only the first gap is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
