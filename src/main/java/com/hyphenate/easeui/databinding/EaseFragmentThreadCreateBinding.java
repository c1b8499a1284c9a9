/*
 * Binds the thread creation screen: a ConstraintLayout root with a title bar, a divider, a
 * RecyclerView of messages and a chat input menu. The inflate overloads produce the tree detached,
 * optionally add it to a parent, and call bind. bind looks up chat_header_divider, layout_menu,
 * rv_topicMsg and title_bar in that order and throws at the first one it cannot find.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.feature.chat.widgets.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseTitleBar;

public final class EaseFragmentThreadCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View chatHeaderDivider;

  @NonNull
  public final EaseChatInputMenu layoutMenu;

  @NonNull
  public final RecyclerView rvTopicMsg;

  @NonNull
  public final EaseTitleBar titleBar;

  private EaseFragmentThreadCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View chatHeaderDivider, @NonNull EaseChatInputMenu layoutMenu,
      @NonNull RecyclerView rvTopicMsg, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.chatHeaderDivider = chatHeaderDivider;
    this.layoutMenu = layoutMenu;
    this.rvTopicMsg = rvTopicMsg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseFragmentThreadCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseFragmentThreadCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the unattached root keeps bind's input the layout root. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.ease_fragment_thread_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseFragmentThreadCreateBinding bind(@NonNull View rootView) {
    int id;
    // Reassigning id before each search means the break leaves it holding the ID that failed.
    missingId: {
      id = R.id.chat_header_divider;
      // The divider is typed as a plain View, so any view carrying this ID satisfies the lookup.
      View chatHeaderDivider = rootView.findViewById(id);
      if (chatHeaderDivider == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      EaseChatInputMenu layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.rv_topicMsg;
      RecyclerView rvTopicMsg = rootView.findViewById(id);
      if (rvTopicMsg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new EaseFragmentThreadCreateBinding((ConstraintLayout) rootView, chatHeaderDivider,
          layoutMenu, rvTopicMsg, titleBar);
    }
    // The failing ID is turned into its resource name, so the message states which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
