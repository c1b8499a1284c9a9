/*
 * Binds a reaction user list layout whose root is a RefreshLayout wrapping a RecyclerView. The
 * inflate overloads build the tree and call bind. bind treats the root itself as the refresh view
 * and only searches for the list.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.RefreshLayout;

public final class EaseFragmentReactionUserListBinding implements ViewBinding {
  @NonNull
  private final RefreshLayout rootView;

  @NonNull
  public final RefreshLayout rlReactionUserList;

  @NonNull
  public final RecyclerView rvReactionUserList;

  private EaseFragmentReactionUserListBinding(@NonNull RefreshLayout rootView,
      @NonNull RefreshLayout rlReactionUserList, @NonNull RecyclerView rvReactionUserList) {
    this.rootView = rootView;
    this.rlReactionUserList = rlReactionUserList;
    this.rvReactionUserList = rvReactionUserList;
  }

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseFragmentReactionUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseFragmentReactionUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_fragment_reaction_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseFragmentReactionUserListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The refresh layout is the root itself, not a child. No lookup can fail here, but a root of
      // another type throws ClassCastException.
      RefreshLayout rlReactionUserList = (RefreshLayout) rootView;

      // This is the only lookup in bind, so rv_reaction_user_list is the only ID that can reach
      // the error path.
      id = R.id.rv_reaction_user_list;
      RecyclerView rvReactionUserList = rootView.findViewById(id);
      if (rvReactionUserList == null) {
        break missingId;
      }

      return new EaseFragmentReactionUserListBinding((RefreshLayout) rootView, rlReactionUserList,
          rvReactionUserList);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
