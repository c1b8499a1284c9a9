/*
 * Binds the ease_row_history_voice layout to typed fields for its ConstraintLayout root and eight
 * required children, among them a ProgressBar and a length TextView. inflate builds the view tree
 * and delegates to bind. bind looks each child up by id in field order and constructs the binding
 * only when all are found. If any child is missing, it throws before an instance exists, naming
 * the first absent id.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseRowHistoryVoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to this type, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final View viewBottomDivider;

  /**
   * Private, so instances come only from bind after its null checks.
   */
  private EaseRowHistoryVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull EaseImageView ivUserhead,
      @NonNull AppCompatImageView ivVoice, @NonNull ProgressBar progressBar,
      @NonNull TextView timestamp, @NonNull TextView tvLength, @NonNull TextView tvUserid,
      @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.ivUserhead = ivUserhead;
    this.ivVoice = ivVoice;
    this.progressBar = progressBar;
    this.timestamp = timestamp;
    this.tvLength = tvLength;
    this.tvUserid = tvUserid;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowHistoryVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The returned root is detached and has no
    // parent-derived LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowHistoryVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent generate LayoutParams without attaching.
    // Adding is then done explicitly, and a null parent with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.ease_row_history_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowHistoryVoiceBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    // The label lets a failed lookup skip the constructor call and fall through to the error path.
    // id keeps the value of the last lookup attempted.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      EaseImageView ivUserhead = rootView.findViewById(id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      // findViewById is generic, so the result is cast on assignment. A view with id iv_voice that
      // is not an AppCompatImageView throws ClassCastException here.
      AppCompatImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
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

      // Only reached when all eight lookups returned non-null.
      return new EaseRowHistoryVoiceBinding((ConstraintLayout) rootView, bubble, ivUserhead,
          ivVoice, progressBar, timestamp, tvLength, tvUserid, viewBottomDivider);
    }
    // For example, if tv_length is the only absent child, the first five lookups pass and the
    // exception names id/tv_length. tv_userid and view_bottom_divider are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
