/*
 * Binds the block list screen layout: a LinearLayout root whose tree holds an EaseTitleBar, an
 * EaseSearchView, a RefreshLayout, a RecyclerView, an EaseSidebar and a floating header TextView.
 * inflate creates the layout and passes the root to bind. bind looks up the six children by id in
 * field order, returns a binding only if each one is found, and otherwise throws with the name of
 * the first absent id.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseSearchView;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.RefreshLayout;

public final class FragmentBlockListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView floatingHeader;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final EaseSearchView searchBar;

  @NonNull
  public final EaseSidebar sideBarContact;

  @NonNull
  public final EaseTitleBar titleContact;

  /**
   * Private, so every instance comes from bind with all six children already verified non-null.
   */
  private FragmentBlockListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView floatingHeader, @NonNull RefreshLayout refreshLayout,
      @NonNull RecyclerView rvList, @NonNull EaseSearchView searchBar,
      @NonNull EaseSidebar sideBarContact, @NonNull EaseTitleBar titleContact) {
    this.rootView = rootView;
    this.floatingHeader = floatingHeader;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.searchBar = searchBar;
    this.sideBarContact = sideBarContact;
    this.titleContact = titleContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root; a non-null parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.fragment_block_list_layout, parent, false);
    // True here needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockListLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so floating_header is reported if several are absent;
      // reordering changes only which id the error names.
      id = R.id.floating_header;
      TextView floatingHeader = rootView.findViewById(id);
      if (floatingHeader == null) {
        break missingId;
      }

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

      id = R.id.search_bar;
      EaseSearchView searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.side_bar_contact;
      EaseSidebar sideBarContact = rootView.findViewById(id);
      if (sideBarContact == null) {
        break missingId;
      }

      id = R.id.title_contact;
      EaseTitleBar titleContact = rootView.findViewById(id);
      if (titleContact == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type passes all six lookups and then
      // throws ClassCastException.
      return new FragmentBlockListLayoutBinding((LinearLayout) rootView, floatingHeader,
          refreshLayout, rvList, searchBar, sideBarContact, titleContact);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
