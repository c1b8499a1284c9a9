/*
 * Holds typed references to the views of the ease_row_history_bigexpression layout, so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and passes it to bind. bind can also wrap a tree inflated elsewhere: it looks up each
 * required child by ID and throws on the first one it cannot find. The root must be a
 * ConstraintLayout and is also exposed as clBubbleOut. After construction the instance only
 * exposes its final fields and getRoot.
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

public final class EaseRowHistoryBigexpressionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  /**
   * Not looked up by ID: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout clBubbleOut;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final View viewBottomDivider;

  private EaseRowHistoryBigexpressionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout clBubbleOut,
      @NonNull ImageView image, @NonNull EaseImageView ivUserhead, @NonNull TextView timestamp,
      @NonNull TextView tvUserid, @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.clBubbleOut = clBubbleOut;
    this.image = image;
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
  public static EaseRowHistoryBigexpressionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflation gives the root no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowHistoryBigexpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false in every case and adds the root afterwards when asked,
    // while the parent still supplies layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ease_row_history_bigexpression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowHistoryBigexpressionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on any break it holds the ID of the first missing view in
    // lookup order.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      // There is no lookup here, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-ID error.
      ConstraintLayout clBubbleOut = (ConstraintLayout) rootView;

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

      return new EaseRowHistoryBigexpressionBinding((ConstraintLayout) rootView, bubble,
          clBubbleOut, image, ivUserhead, timestamp, tvUserid, viewBottomDivider);
    }
    // Example: if timestamp is absent, id still holds R.id.timestamp, and the message ends with
    // that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
