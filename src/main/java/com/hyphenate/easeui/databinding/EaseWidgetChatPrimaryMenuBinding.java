/*
 * Holds direct references to the eleven child views of the chat input bar layout plus its
 * LinearLayout root, so callers reach them without repeated lookups. Both inflate overloads build
 * the layout and pass its root to bind. bind looks up every child by id in a fixed order and
 * either returns a complete binding or throws naming the first id it could not find. All fields
 * are final and set once by the private constructor.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseInputEditText;

public final class EaseWidgetChatPrimaryMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox btnMore;

  @NonNull
  public final FrameLayout btnPressToSpeak;

  @NonNull
  public final AppCompatImageButton btnSend;

  @NonNull
  public final AppCompatImageView btnSetModeKeyboard;

  @NonNull
  public final AppCompatImageView btnSetModeVoice;

  @NonNull
  public final FrameLayout edittextLayout;

  @NonNull
  public final EaseInputEditText etSendmessage;

  @NonNull
  public final AppCompatImageView ivFaceChecked;

  @NonNull
  public final AppCompatImageView ivFaceNormal;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlFace;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the view tree.
   */
  private EaseWidgetChatPrimaryMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox btnMore, @NonNull FrameLayout btnPressToSpeak,
      @NonNull AppCompatImageButton btnSend, @NonNull AppCompatImageView btnSetModeKeyboard,
      @NonNull AppCompatImageView btnSetModeVoice, @NonNull FrameLayout edittextLayout,
      @NonNull EaseInputEditText etSendmessage, @NonNull AppCompatImageView ivFaceChecked,
      @NonNull AppCompatImageView ivFaceNormal, @NonNull LinearLayout rlBottom,
      @NonNull RelativeLayout rlFace) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnPressToSpeak = btnPressToSpeak;
    this.btnSend = btnSend;
    this.btnSetModeKeyboard = btnSetModeKeyboard;
    this.btnSetModeVoice = btnSetModeVoice;
    this.edittextLayout = edittextLayout;
    this.etSendmessage = etSendmessage;
    this.ivFaceChecked = ivFaceChecked;
    this.ivFaceNormal = ivFaceNormal;
    this.rlBottom = rlBottom;
    this.rlFace = rlFace;
  }

  /**
   * Returns the view that was passed to bind, cast to LinearLayout; every public field was found
   * by searching from this view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a container and the caller must add it somewhere itself.
   */
  @NonNull
  public static EaseWidgetChatPrimaryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseWidgetChatPrimaryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params for the root, and
    // the returned View is the layout root rather than the parent, which bind needs; attachment is
    // left to the addView below.
    View root = inflater.inflate(R.layout.ease_widget_chat_primary_menu, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains all eleven ids and whose root is a LinearLayout; the cast
   * runs only after every lookup succeeds, so a missing child is reported before a wrong root type
   * shows up as ClassCastException.
   */
  @NonNull
  public static EaseWidgetChatPrimaryMenuBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    // Lookups run in field order, starting with btn_more, so when several views are absent the
    // error names the earliest one in this sequence.
    missingId: {
      id = R.id.btn_more;
      AppCompatCheckBox btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_press_to_speak;
      FrameLayout btnPressToSpeak = rootView.findViewById(id);
      if (btnPressToSpeak == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatImageButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_set_mode_keyboard;
      AppCompatImageView btnSetModeKeyboard = rootView.findViewById(id);
      if (btnSetModeKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_set_mode_voice;
      AppCompatImageView btnSetModeVoice = rootView.findViewById(id);
      if (btnSetModeVoice == null) {
        break missingId;
      }

      id = R.id.edittext_layout;
      FrameLayout edittextLayout = rootView.findViewById(id);
      if (edittextLayout == null) {
        break missingId;
      }

      id = R.id.et_sendmessage;
      EaseInputEditText etSendmessage = rootView.findViewById(id);
      if (etSendmessage == null) {
        break missingId;
      }

      id = R.id.iv_face_checked;
      AppCompatImageView ivFaceChecked = rootView.findViewById(id);
      if (ivFaceChecked == null) {
        break missingId;
      }

      id = R.id.iv_face_normal;
      AppCompatImageView ivFaceNormal = rootView.findViewById(id);
      if (ivFaceNormal == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_face;
      RelativeLayout rlFace = rootView.findViewById(id);
      if (rlFace == null) {
        break missingId;
      }

      return new EaseWidgetChatPrimaryMenuBinding((LinearLayout) rootView, btnMore, btnPressToSpeak,
          btnSend, btnSetModeKeyboard, btnSetModeVoice, edittextLayout, etSendmessage, ivFaceChecked,
          ivFaceNormal, rlBottom, rlFace);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
