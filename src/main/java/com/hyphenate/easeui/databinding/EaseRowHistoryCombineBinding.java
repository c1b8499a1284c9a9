/*
 * Binds the ease_row_history_combine layout to typed fields: the avatar, timestamp, user ID text
 * and bottom divider, with the root ConstraintLayout also exposed as clBubbleOut. inflate builds
 * the tree from that layout and delegates to bind. bind resolves each child by ID in a fixed order
 * and throws on the first one it cannot find. No bubble view is looked up for this row.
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

public final class EaseRowHistoryCombineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBubbleOut;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final View viewBottomDivider;

  private EaseRowHistoryCombineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBubbleOut, @NonNull EaseImageView ivUserhead,
      @NonNull TextView timestamp, @NonNull TextView tvUserid, @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.clBubbleOut = clBubbleOut;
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
  public static EaseRowHistoryCombineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowHistoryCombineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ease_row_history_combine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowHistoryCombineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first statement casts the root, so a root that is not a ConstraintLayout throws
    // ClassCastException before any ID is checked.
    missingId: {
      ConstraintLayout clBubbleOut = (ConstraintLayout) rootView;

      // Each lookup stores its ID in id before searching, so a break leaves id naming the view
      // that was not found.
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

      return new EaseRowHistoryCombineBinding((ConstraintLayout) rootView, clBubbleOut, ivUserhead,
          timestamp, tvUserid, viewBottomDivider);
    }
    // Example: a tree without tv_userid breaks at that check, and the message ends with the
    // resource name of R.id.tv_userid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
