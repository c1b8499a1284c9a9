/*
 * Binds the ease_row_sent_reply_layout layout, a ConstraintLayout root with five id'd views, into
 * an immutable holder. The inflate methods inflate without attaching, attach by hand if asked, and
 * then call bind. bind checks the ids in order and throws a NullPointerException naming the first
 * missing one.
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

public final class EaseRowSentReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView quoteContent;

  @NonNull
  public final EaseImageView quoteImage;

  @NonNull
  public final TextView quoteName;

  @NonNull
  public final ImageView quoteVideoIcon;

  @NonNull
  public final TextView tvSemicolon;

  /**
   * quoteContent, quoteName and tvSemicolon are all TextView, so only the argument order in bind
   * keeps each field on its own view.
   */
  private EaseRowSentReplyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView quoteContent, @NonNull EaseImageView quoteImage, @NonNull TextView quoteName,
      @NonNull ImageView quoteVideoIcon, @NonNull TextView tvSemicolon) {
    this.rootView = rootView;
    this.quoteContent = quoteContent;
    this.quoteImage = quoteImage;
    this.quoteName = quoteName;
    this.quoteVideoIcon = quoteVideoIcon;
    this.tvSemicolon = tvSemicolon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowSentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowSentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, so bind always receives the
    // ConstraintLayout root, not the parent.
    View root = inflater.inflate(R.layout.ease_row_sent_reply_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout, or the cast in the final constructor call
   * throws ClassCastException even when all five views are present.
   */
  @NonNull
  public static EaseRowSentReplyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.quote_content;
      TextView quoteContent = (TextView) rootView.findViewById(id);
      if (quoteContent == null) {
        break missingId;
      }

      id = R.id.quote_image;
      EaseImageView quoteImage = (EaseImageView) rootView.findViewById(id);
      if (quoteImage == null) {
        break missingId;
      }

      id = R.id.quote_name;
      TextView quoteName = (TextView) rootView.findViewById(id);
      if (quoteName == null) {
        break missingId;
      }

      id = R.id.quote_video_icon;
      ImageView quoteVideoIcon = (ImageView) rootView.findViewById(id);
      if (quoteVideoIcon == null) {
        break missingId;
      }

      id = R.id.tvSemicolon;
      TextView tvSemicolon = (TextView) rootView.findViewById(id);
      if (tvSemicolon == null) {
        break missingId;
      }

      // Reached only once all five lookups have returned non-null views.
      return new EaseRowSentReplyLayoutBinding((ConstraintLayout) rootView, quoteContent,
          quoteImage, quoteName, quoteVideoIcon, tvSemicolon);
    }
    // Example: if only quote_video_icon is absent, the first three lookups pass and the message
    // names quote_video_icon; tvSemicolon is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
