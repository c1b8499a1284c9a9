/*
 * Declares the page setup hooks, which BaseActivity and BaseFragment call in order: parameters,
 * layout, views, listeners, then data.
 */
package com.alvador.campus.android.base.page.lifecycle;

import android.os.Bundle;

import androidx.annotation.LayoutRes;

/**
 * app 页面统一操作
 */
public interface PageLifecycle {

    /**
     * 1.初始化参数
     */
    void initParams();

    /**
     * 2.初始化布局
     */
    @LayoutRes
    int getLayoutId();

    void initView(Bundle savedInstanceState);

    /**
     * 3.注册
     */
    void registerListener();

    /**
     * 4.绑定数据
     */
    void bindData();
}
