/*
 * Holds references for the ease_layout_search layout, whose LinearLayout root doubles as the
 * search container around an icon and a text view. inflate creates the tree and passes it to bind.
 * bind finds the icon and then the text by ID, and throws naming whichever is missing first.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;

public final class EaseLayoutSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final LinearLayout searchRoot;

  @NonNull
  public final TextView tvSearchText;

  private EaseLayoutSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearchIcon,
      @NonNull LinearLayout searchRoot, @NonNull TextView tvSearchText) {
    this.rootView = rootView;
    this.ivSearchIcon = ivSearchIcon;
    this.searchRoot = searchRoot;
    this.tvSearchText = tvSearchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only provides layout params. addView attaches
    // the root when requested and fails on a null parent.
    View root = inflater.inflate(R.layout.ease_layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_search_icon;
      // This lookup runs before the root is cast, so a missing icon is reported as a missing ID
      // even if the root type is wrong.
      ImageView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      // The root view itself is the search root
      LinearLayout searchRoot = (LinearLayout) rootView;

      id = R.id.tv_search_text;
      TextView tvSearchText = rootView.findViewById(id);
      if (tvSearchText == null) {
        break missingId;
      }

      // rootView is passed both as the root and as searchRoot, so both fields refer to the same
      // LinearLayout.
      return new EaseLayoutSearchBinding((LinearLayout) rootView, ivSearchIcon, searchRoot,
          tvSearchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
