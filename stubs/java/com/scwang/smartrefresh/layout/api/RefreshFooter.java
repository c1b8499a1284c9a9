/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshFooter), which no
 * registry serves: the view a SmartRefreshLayout shows below its content while more items load.
 * SmartRefreshLayout calls these members; common/view/BFSCustomFooter implements it.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {

    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Called once the layout knows the footer height. */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /** Called on every move of the content; percent is offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Called when the finger is lifted far enough to start loading. */
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when loading starts running. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when loading ends; returns how many milliseconds to wait before retracting. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /** Tells the footer whether all data has been loaded; returns whether it shows that state. */
    boolean setNoMoreData(boolean noMoreData);
}
