/*
 * Binds the ease_row_sent_translation_layout layout, a ConstraintLayout root with four id'd views,
 * into an immutable holder. Inflation always goes through bind, which can also wrap a tree
 * inflated elsewhere. bind checks the ids one by one and throws a NullPointerException naming the
 * first one it cannot find.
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

public final class EaseRowSentTranslationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EaseImageView ivTranslation;

  @NonNull
  public final TextView tvTranslationContent;

  @NonNull
  public final TextView tvTranslationStatus;

  /**
   * Typed as plain View, so any widget carrying R.id.v_divider is accepted.
   */
  @NonNull
  public final View vDivider;

  private EaseRowSentTranslationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EaseImageView ivTranslation, @NonNull TextView tvTranslationContent,
      @NonNull TextView tvTranslationStatus, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivTranslation = ivTranslation;
    this.tvTranslationContent = tvTranslationContent;
    this.tvTranslationStatus = tvTranslationStatus;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowSentTranslationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowSentTranslationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach false gives the root parent-typed LayoutParams and
    // keeps the return value the root itself.
    View root = inflater.inflate(R.layout.ease_row_sent_translation_layout, parent, false);
    // Requires a non-null parent when attaching, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; that cast happens only after all four lookups succeed.
   */
  @NonNull
  public static EaseRowSentTranslationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_translation;
      EaseImageView ivTranslation = (EaseImageView) rootView.findViewById(id);
      if (ivTranslation == null) {
        break missingId;
      }

      id = R.id.tv_translation_content;
      TextView tvTranslationContent = (TextView) rootView.findViewById(id);
      if (tvTranslationContent == null) {
        break missingId;
      }

      id = R.id.tv_translation_status;
      TextView tvTranslationStatus = (TextView) rootView.findViewById(id);
      if (tvTranslationStatus == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // No cast here, unlike the other lookups, so only absence of the id can fail this step.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new EaseRowSentTranslationLayoutBinding((ConstraintLayout) rootView, ivTranslation,
          tvTranslationContent, tvTranslationStatus, vDivider);
    }
    // Example: if iv_translation is found but tv_translation_content is not, id holds
    // R.id.tv_translation_content and the message names it; the last two ids are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
