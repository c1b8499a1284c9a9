/*
 * Base activity that makes the status bar translucent before the parent onCreate runs, and picks
 * light or dark status-bar mode. It also reads an optional "paramStr" string extra into jsonStr.
 * The hooks initBeforeContentView, initView, bindData and registerListener are left empty here, so
 * subclasses override only the ones they need.
 */
package com.alvador.campus.android.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alvador.campus.android.base.page.BaseActivity;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.StatusBarUtils;
import com.alvador.campus.android.utils.LogHelper;

/**
 * @Package: com.alvador.campus.android.common.activity
 * @ClassName: BaseBFSActivity
 * @Description: 基类 Activity, 初始化规范
 */
public abstract class BaseBFSActivity extends BaseActivity {
    protected String jsonStr;

    @Override
    public void initParams() {
        // jsonStr is null when the extra is absent. The log line is skipped for null or empty
        // values.
        jsonStr = getIntent().getStringExtra("paramStr");
        if(!TextUtils.isEmpty(jsonStr)){
            LogHelper.debugWithTag("paramStr",jsonStr);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before super.onCreate, so the status-bar settings are in place before the
        // parent's creation steps.
        setStatusBarTranslucent();
        super.onCreate(savedInstanceState);
        LogHelper.debugWithTag("Activity", this.getClass().getSimpleName());
    }

    @Override
    public void initBeforeContentView() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void bindData() {

    }

    @Override
    public void registerListener() {

    }

    /**
     * 设置状态栏高度, 只针对沉浸式页面
     * @param headerView, 沉浸式的头部 view
     */
    public void setStatusBarHeight(View headerView) {
        // Sets the top padding to the status bar height and overwrites the left, right and bottom
        // padding with zero.
        headerView.setPadding(0, DensityUtils.statusBarHeight(this), 0, 0);
    }

    // 设置沉浸式
    public void setStatusBarTranslucent() {
        StatusBarUtils.setTranslucent(this, 0, null);
        if (isLightMode()) {
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setDarkMode(this);
        }
    }

    /**
     * Defaults to light mode. A subclass that returns false gets dark mode from
     * setStatusBarTranslucent.
     */
    protected boolean isLightMode() {
        return true;
    }
}
