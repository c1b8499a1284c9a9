/*
 * Binds a group list layout: a LinearLayout root with a title bar, a refresh layout and a
 * RecyclerView for the rows. The inflate overloads inflate the tree without attaching it,
 * optionally add it to a parent, and then call bind. bind resolves refresh_layout, rv_list and
 * title_contact in that order, and throws on the first one absent from the tree.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.RefreshLayout;

public final class EaseFragmentGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final EaseTitleBar titleContact;

  private EaseFragmentGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull EaseTitleBar titleContact) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleContact = titleContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseFragmentGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseFragmentGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root for bind. The manual addView then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ease_fragment_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseFragmentGroupListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. For example, if refresh_layout is found but rv_list is
    // not, the break leaves id equal to R.id.rv_list for the error message.
    missingId: {
      id = R.id.refresh_layout;
      RefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_contact;
      EaseTitleBar titleContact = rootView.findViewById(id);
      if (titleContact == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new EaseFragmentGroupListBinding((LinearLayout) rootView, refreshLayout, rvList,
          titleContact);
    }
    // The failing ID is converted to its resource name, so the thrown message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
