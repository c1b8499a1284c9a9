/*
 * Adds a status text and a scroll container to the lazy fragment, looked up once from rootView in
 * initView. Both setters check for null, so calls made before initView, or when the layout lacks
 * those ids, do nothing.
 */
package com.alvador.campus.android.common.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.common.IdRes;

public abstract class BaseStatusFragment extends BaseLazyFragment {

    private TextView statusView;

    private NestedScrollView scrollView;

    protected void setStatusText(String text) {
        if (statusView != null) {
            statusView.setText(text);
        }
    }

    protected void setScrollVisible(boolean visible) {
        if (scrollView != null) {
            scrollView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        scrollView = rootView.findViewById(IdRes.status_scroll_view);
        statusView = rootView.findViewById(IdRes.status_text);
    }
}
