/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnRefreshListener), which no
 * registry serves: called by SmartRefreshLayout when a refresh starts.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
