// Stand-in for the Easemob UI kit's com.hyphenate.easeui.widget.RefreshLayout: a container for a
// pull-to-refresh list. The stand-in keeps the refreshing flag and reports refresh requests to
// its listener; it has no pull gesture.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private boolean refreshing;
    private OnRefreshListener onRefreshListener;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void autoRefresh() {
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
