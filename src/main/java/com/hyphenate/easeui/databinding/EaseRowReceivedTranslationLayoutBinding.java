/*
 * Inflates the ease_row_received_translation_layout layout, or binds an existing view, and
 * resolves four required child views by id into public final fields. inflate passes its result to
 * bind. bind checks each id in order and creates the binding through the private constructor only
 * when all four are present. The root is a ConstraintLayout, returned by getRoot.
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

public final class EaseRowReceivedTranslationLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EaseImageView ivTranslation;

  @NonNull
  public final TextView tvTranslationContent;

  @NonNull
  public final TextView tvTranslationStatus;

  /**
   * Typed as plain View, so any kind of view with the id v_divider passes the lookup in bind.
   */
  @NonNull
  public final View vDivider;

  /**
   * Reached only from bind, after every lookup returned a view.
   */
  private EaseRowReceivedTranslationLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static EaseRowReceivedTranslationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view stays detached and its root layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedTranslationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching; parent only supplies layout parameters here. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.ease_row_received_translation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so a missing id throws with the view already in parent.
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedTranslationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_translation;
      EaseImageView ivTranslation = rootView.findViewById(id);
      if (ivTranslation == null) {
        break missingId;
      }

      id = R.id.tv_translation_content;
      TextView tvTranslationContent = rootView.findViewById(id);
      if (tvTranslationContent == null) {
        break missingId;
      }

      id = R.id.tv_translation_status;
      TextView tvTranslationStatus = rootView.findViewById(id);
      if (tvTranslationStatus == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all four ids were found; the cast is the last check.
      return new EaseRowReceivedTranslationLayoutBinding((ConstraintLayout) rootView, ivTranslation,
          tvTranslationContent, tvTranslationStatus, vDivider);
    }
    // id is the first id that came back null. For example, if iv_translation is found but
    // tv_translation_content is not, the message names tv_translation_content, and the last two
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
