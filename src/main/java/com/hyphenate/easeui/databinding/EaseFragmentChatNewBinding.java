/*
 * Holds typed references to the chat screen's RelativeLayout root, its chat layout and its title
 * bar. Both inflate overloads build the view tree and then call bind. Callers that already have a
 * tree can call bind directly. bind looks up each child by ID and throws as soon as one is absent.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.feature.chat.widgets.EaseChatLayout;

public final class EaseFragmentChatNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EaseChatLayout layoutChat;

  @NonNull
  public final SimpleTitleBar titleBar;

  private EaseFragmentChatNewBinding(@NonNull RelativeLayout rootView,
      @NonNull EaseChatLayout layoutChat, @NonNull SimpleTitleBar titleBar) {
    this.rootView = rootView;
    this.layoutChat = layoutChat;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseFragmentChatNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseFragmentChatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself, so the returned root is always the layout's own
    // root view. When attachToParent is true, the manual addView below needs a non-null parent, or
    // it throws a NullPointerException.
    View root = inflater.inflate(R.layout.ease_fragment_chat_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseFragmentChatNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this labeled block
    // therefore leaves id naming the first view that could not be found.
    missingId: {
      id = R.id.layout_chat;
      EaseChatLayout layoutChat = rootView.findViewById(id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.title_bar;
      SimpleTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. If the root is not a RelativeLayout, the cast
      // throws ClassCastException.
      return new EaseFragmentChatNewBinding((RelativeLayout) rootView, layoutChat, titleBar);
    }
    // Turns the numeric ID into its resource name, so the exception message names the absent view
    // instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
