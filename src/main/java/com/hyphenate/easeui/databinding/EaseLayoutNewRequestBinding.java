/*
 * Exposes the views of the ease_layout_new_request layout: a LinearLayoutCompat root with a title
 * bar, a RefreshLayout and a RecyclerView. Both inflate overloads create the view tree and pass
 * its root to bind. bind resolves refresh_layout, rv_list and title_bar in that order and throws
 * if any of them is absent.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.RefreshLayout;

public final class EaseLayoutNewRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final EaseTitleBar titleBar;

  private EaseLayoutNewRequestBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutNewRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutNewRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_layout_new_request, parent, false);
    // If attachToParent is true and parent is null, this call throws NullPointerException, so
    // callers asking for attachment must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutNewRequestBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the whole tree under the root, so the three views may sit at any
    // depth.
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

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout root is not a LinearLayoutCompat.
      return new EaseLayoutNewRequestBinding((LinearLayoutCompat) rootView, refreshLayout, rvList,
          titleBar);
    }
    // If rv_list is missing, for instance, id is R.id.rv_list here and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
