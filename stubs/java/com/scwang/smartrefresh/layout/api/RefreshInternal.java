/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshInternal), which no
 * registry serves: what the layout asks of its header and its footer alike.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {

    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Called once the layout knows its height. */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /** Called on every move of the content; percent is offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Called when the finger is lifted far enough to start refreshing or loading. */
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when the refresh or the load starts. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when the refresh or the load ends; returns how many milliseconds to wait before retracting. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
