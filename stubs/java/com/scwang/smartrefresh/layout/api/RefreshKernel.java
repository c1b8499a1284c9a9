/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshKernel), which no
 * registry serves: the handle a SmartRefreshLayout gives its header and footer in onInitialized.
 */
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshKernel {

    @NonNull
    RefreshLayout getRefreshLayout();
}
