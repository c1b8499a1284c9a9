/*
 * Inflates the ease_row_received_reply_layout layout, or binds an existing view, and resolves five
 * required child views by id into public final fields. Both inflate overloads pass the inflated
 * root to bind. bind checks the ids in a fixed order and only then calls the private constructor.
 * Unlike the row bindings, the root here must be a ConstraintLayout, and getRoot returns it with
 * that type.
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

public final class EaseRowReceivedReplyLayoutBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a layout with another top-level element
   * type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView quoteContent;

  @NonNull
  public final EaseImageView quoteImage;

  @NonNull
  public final TextView quoteName;

  /**
   * Declared as a plain ImageView, while quoteImage uses EaseImageView; the typed lookup in bind
   * assigns each one by its own id.
   */
  @NonNull
  public final ImageView quoteVideoIcon;

  @NonNull
  public final TextView tvSemicolon;

  /**
   * Private: only bind creates instances, after all five views were found.
   */
  private EaseRowReceivedReplyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView quoteContent, @NonNull EaseImageView quoteImage,
      @NonNull TextView quoteName, @NonNull ImageView quoteVideoIcon,
      @NonNull TextView tvSemicolon) {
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
  public static EaseRowReceivedReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root element's layout_ attributes are not turned
    // into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attachToParent is applied by the addView below, so true with a
    // null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.ease_row_received_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failed lookup here comes after any addView, leaving the view in parent.
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedReplyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.quote_content;
      TextView quoteContent = rootView.findViewById(id);
      if (quoteContent == null) {
        break missingId;
      }

      id = R.id.quote_image;
      EaseImageView quoteImage = rootView.findViewById(id);
      if (quoteImage == null) {
        break missingId;
      }

      id = R.id.quote_name;
      TextView quoteName = rootView.findViewById(id);
      if (quoteName == null) {
        break missingId;
      }

      id = R.id.quote_video_icon;
      ImageView quoteVideoIcon = rootView.findViewById(id);
      if (quoteVideoIcon == null) {
        break missingId;
      }

      id = R.id.tvSemicolon;
      TextView tvSemicolon = rootView.findViewById(id);
      if (tvSemicolon == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new EaseRowReceivedReplyLayoutBinding((ConstraintLayout) rootView, quoteContent,
          quoteImage, quoteName, quoteVideoIcon, tvSemicolon);
    }
    // For example, if quote_content and quote_image are found but quote_name is not, id is
    // R.id.quote_name and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
