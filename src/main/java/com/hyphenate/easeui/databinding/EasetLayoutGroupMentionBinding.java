/*
 * Binds the group mention sheet layout: a LinearLayoutCompat root with a title TextView, a back
 * icon, a RefreshLayout and a RecyclerView. inflate builds it and passes the root to bind, which
 * finds the four children by id in that order and throws naming the first one absent. The root
 * cast comes last, so a root of another type fails only once all four ids resolve.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.RefreshLayout;

public final class EasetLayoutGroupMentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView groupSheetTitle;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Private; instances come only from bind after every lookup succeeded, so no field is ever null.
   */
  private EasetLayoutGroupMentionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView groupSheetTitle, @NonNull AppCompatImageView iconBack,
      @NonNull RefreshLayout refreshLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.groupSheetTitle = groupSheetTitle;
    this.iconBack = iconBack;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EasetLayoutGroupMentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EasetLayoutGroupMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false; a non-null
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.easet_layout_group_mention, parent, false);
    // Call with a non-null parent when this is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasetLayoutGroupMentionBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.group_sheet_title;
      TextView groupSheetTitle = rootView.findViewById(id);
      if (groupSheetTitle == null) {
        break missingId;
      }

      id = R.id.icon_back;
      AppCompatImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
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

      return new EasetLayoutGroupMentionBinding((LinearLayoutCompat) rootView, groupSheetTitle,
          iconBack, refreshLayout, rvList);
    }
    // Resolves the int id to its resource name so the exception names the layout entry; id is only
    // read here after a break has set it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
