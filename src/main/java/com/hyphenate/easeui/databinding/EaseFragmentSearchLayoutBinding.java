/*
 * Binds a search screen laid out in a RelativeLayout. The views are a search field, a clear icon,
 * a right-side text view, and a refresh layout with a RecyclerView of results. Either inflate
 * overload builds the tree and passes it to bind. bind looks up five child IDs in a fixed order
 * and throws on the first one not present.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseSearchEditText;
import com.hyphenate.easeui.widget.RefreshLayout;

public final class EaseFragmentSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EaseSearchEditText etSearch;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final EaseImageView searchClear;

  @NonNull
  public final RefreshLayout srlContactRefresh;

  @NonNull
  public final TextView tvRight;

  private EaseFragmentSearchLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EaseSearchEditText etSearch, @NonNull RecyclerView rvList,
      @NonNull EaseImageView searchClear, @NonNull RefreshLayout srlContactRefresh,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvList = rvList;
    this.searchClear = searchClear;
    this.srlContactRefresh = srlContactRefresh;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseFragmentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseFragmentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ease_fragment_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseFragmentSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. For example, if et_search and rv_list resolve but search_clear
    // does not, the break leaves id as R.id.search_clear. Views checked later, such as tv_right,
    // are never searched in that case.
    missingId: {
      id = R.id.et_search;
      EaseSearchEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.search_clear;
      EaseImageView searchClear = rootView.findViewById(id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.srl_contact_refresh;
      RefreshLayout srlContactRefresh = rootView.findViewById(id);
      if (srlContactRefresh == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // All five views were found. The root must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new EaseFragmentSearchLayoutBinding((RelativeLayout) rootView, etSearch, rvList,
          searchClear, srlContactRefresh, tvRight);
    }
    // Only the first absent view is reported, even if several are missing, because the search
    // stops at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
