/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), which no
 * registry serves: the members of a refresh layout the app calls (on SmartRefreshLayout and on the
 * handle passed to its listeners).
 */
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    @NonNull
    RefreshState getState();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Whether pulling up loads more when the list does not fill the layout. */
    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Starts a refresh as if the user had pulled down; false if one cannot start now. */
    boolean autoRefresh();

    /**
     * Starts a refresh after {@code delayed} ms, pulling the header down over {@code duration} ms to
     * {@code dragRate} times its height; with {@code animationOnly} the refresh listener is not called.
     */
    boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
