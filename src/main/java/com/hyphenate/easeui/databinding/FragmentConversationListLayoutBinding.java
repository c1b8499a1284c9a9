/*
 * Binds the conversation-list screen layout, whose root is a LinearLayout, to typed references for
 * its conversation list, search bar and title bar. Both inflate overloads inflate the layout and
 * end in bind; a view that is already inflated can go straight to bind. bind looks up each child
 * by id and throws a NullPointerException naming the first id it cannot find. A constructed
 * instance therefore holds all three views.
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
import com.hyphenate.easeui.feature.conversation.widgets.EaseConversationListLayout;
import com.hyphenate.easeui.widget.EaseSearchView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public final class FragmentConversationListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseConversationListLayout listConversation;

  @NonNull
  public final EaseSearchView searchBar;

  @NonNull
  public final EaseTitleBar titleConversations;

  private FragmentConversationListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EaseConversationListLayout listConversation, @NonNull EaseSearchView searchBar,
      @NonNull EaseTitleBar titleConversations) {
    this.rootView = rootView;
    this.listConversation = listConversation;
    this.searchBar = searchBar;
    this.titleConversations = titleConversations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationListLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout's own root rather than the parent; the
    // parent only supplies layout params, and addView below attaches the view only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_conversation_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationListLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with id still set to
    // the missing view. For example, if search_bar is absent, id holds R.id.search_bar and the
    // message names that resource.
    missingId: {
      id = R.id.list_conversation;
      EaseConversationListLayout listConversation = rootView.findViewById(id);
      if (listConversation == null) {
        break missingId;
      }

      id = R.id.search_bar;
      EaseSearchView searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.title_conversations;
      EaseTitleBar titleConversations = rootView.findViewById(id);
      if (titleConversations == null) {
        break missingId;
      }

      // The cast requires the given view to be the layout's LinearLayout root; any other root type
      // fails with ClassCastException.
      return new FragmentConversationListLayoutBinding((LinearLayout) rootView, listConversation,
          searchBar, titleConversations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
