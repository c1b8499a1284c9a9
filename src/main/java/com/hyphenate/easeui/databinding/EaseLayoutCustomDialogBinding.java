/*
 * Gives typed access to the views of the ease_layout_custom_dialog layout under a
 * LinearLayoutCompat root. inflate builds the tree and calls bind. bind checks the seven required
 * ids in a fixed order and constructs the instance only when all are found; otherwise it throws,
 * naming the first missing id.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseLayoutCustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EaseImageView inputClear;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only bind calls this, after every lookup succeeded. Arguments are positional and must keep the
   * same order as that call.
   */
  private EaseLayoutCustomDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText editText, @NonNull EaseImageView inputClear, @NonNull TextView leftButton,
      @NonNull TextView rightButton, @NonNull RelativeLayout rlEdit,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputClear = inputClear;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.rlEdit = rlEdit;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the root rather than the parent; the parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.ease_layout_custom_dialog, parent, false);
    // A true flag needs a non-null parent, and attachment happens before bind, so a failed bind
    // leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutCustomDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: if rightButton is absent, editText, input_clear and leftButton pass, id holds
    // R.id.rightButton when the break fires, and the throw below reports that name.
    missingId: {
      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input_clear;
      EaseImageView inputClear = rootView.findViewById(id);
      if (inputClear == null) {
        break missingId;
      }

      id = R.id.leftButton;
      TextView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      TextView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = rootView.findViewById(id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = rootView.findViewById(id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast after every lookup, so a root of the wrong type throws ClassCastException
      // only once all seven views were found.
      return new EaseLayoutCustomDialogBinding((LinearLayoutCompat) rootView, editText, inputClear,
          leftButton, rightButton, rlEdit, subtitleTextView, titleTextView);
    }
    // Reached only through a break, turning the failing id into its package:type/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
