/*
 * View binding for a dialog layout whose root is a LinearLayout holding three LinearLayout rows.
 * inflate builds the view tree, optionally attaches it, and passes its root to bind. bind finds
 * each row by id and stops at the first one absent, and the result exposes the rows as final
 * fields and the root through getRoot.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;

/**
 * Binding for R.layout.ease_dialog_horizon_menu: the three rows of the horizontal chat menu.
 */
public final class EaseDialogHorizonMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llTakePic;

  @NonNull
  public final LinearLayout llVideo;

  private EaseDialogHorizonMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llImage, @NonNull LinearLayout llTakePic,
      @NonNull LinearLayout llVideo) {
    this.rootView = rootView;
    this.llImage = llImage;
    this.llTakePic = llTakePic;
    this.llVideo = llVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseDialogHorizonMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseDialogHorizonMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards returns the layout's own root rather than
    // the parent, so bind always receives it; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ease_dialog_horizon_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseDialogHorizonMenuBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found,
    // so the exception below can name that resource.
    missingId: {
      id = R.id.ll_image;
      LinearLayout llImage = rootView.findViewById(id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.ll_take_pic;
      LinearLayout llTakePic = rootView.findViewById(id);
      if (llTakePic == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EaseDialogHorizonMenuBinding((LinearLayout) rootView, llImage, llTakePic,
          llVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
