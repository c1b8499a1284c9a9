/*
 * Binds the ease_row_received_file layout to typed fields: its LinearLayout root and thirteen
 * required children. The children include a file icon, a file name, size and state text, a
 * ProgressBar, a RadioButton and several container layouts. The inflate overloads inflate the
 * layout and always route the resulting tree through bind. bind searches for each child by id in
 * field order and calls the private constructor only after all thirteen are found. The first
 * failed search ends the lookups and throws NullPointerException naming that id. Callers therefore
 * get either a complete binding or an exception, never a binding with null fields.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseRowReceivedFileBinding implements ViewBinding {
  /**
   * Private and exposed by getRoot. bind casts the passed view to LinearLayout, so the layout's
   * top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout clBubbleOut;

  /**
   * Declared as a RelativeLayout, so the view with id iv_file_bg must be a RelativeLayout or a
   * subclass. Otherwise the cast in bind fails.
   */
  @NonNull
  public final RelativeLayout ivFileBg;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final LinearLayout llBottomBubble;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileState;

  @NonNull
  public final TextView tvUserid;

  /**
   * Private, so instances exist only after bind has confirmed all thirteen children are non-null.
   */
  private EaseRowReceivedFileBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout clBubbleOut,
      @NonNull RelativeLayout ivFileBg, @NonNull ImageView ivFileIcon,
      @NonNull EaseImageView ivUserhead, @NonNull LinearLayout llBottomBubble,
      @NonNull ProgressBar progressBar, @NonNull RadioButton rbSelect, @NonNull TextView timestamp,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvFileState,
      @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.clBubbleOut = clBubbleOut;
    this.ivFileBg = ivFileBg;
    this.ivFileIcon = ivFileIcon;
    this.ivUserhead = ivUserhead;
    this.llBottomBubble = llBottomBubble;
    this.progressBar = progressBar;
    this.rbSelect = rbSelect;
    this.timestamp = timestamp;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileState = tvFileState;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowReceivedFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach. The root is returned detached, with no LayoutParams
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can create suitable LayoutParams, but attachToRoot stays
    // false. Attaching is done explicitly below and requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ease_row_received_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedFileBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    // Each of the thirteen steps sets id before searching, so a break leaves id naming the absent
    // child. Falling off the end of the block is impossible, because its last statement returns.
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

      id = R.id.iv_file_bg;
      // findViewById is generic, so the result is cast to RelativeLayout here. A view of another
      // type with this id throws ClassCastException instead of reaching the missing-id path.
      RelativeLayout ivFileBg = rootView.findViewById(id);
      if (ivFileBg == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      ImageView ivFileIcon = rootView.findViewById(id);
      if (ivFileIcon == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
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

      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_file_state;
      TextView tvFileState = rootView.findViewById(id);
      if (tvFileState == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = rootView.findViewById(id);
      if (tvUserid == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups returned views. The root cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new EaseRowReceivedFileBinding((LinearLayout) rootView, bubble, clBubbleOut, ivFileBg,
          ivFileIcon, ivUserhead, llBottomBubble, progressBar, rbSelect, timestamp, tvFileName,
          tvFileSize, tvFileState, tvUserid);
    }
    // For example, if tv_file_size and tv_userid are both absent, the first ten lookups pass, and
    // the eleventh breaks. The message names only package:id/tv_file_size, because the remaining
    // lookups are never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
