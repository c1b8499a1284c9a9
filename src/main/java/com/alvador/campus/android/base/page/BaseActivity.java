/*
 * Fixes the order in which an activity sets itself up in onCreate: initParams,
 * initBeforeContentView, content view, initView, registerListener, then bindData, each hook
 * running once per creation.
 */
package com.alvador.campus.android.base.page;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alvador.campus.android.base.page.lifecycle.PageLifecycle;

/**
 * 页面抽象层
 */
public abstract class BaseActivity extends AppCompatActivity implements PageLifecycle {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
        initBeforeContentView();
        // A layout id of 0 falls back to getLayoutRoot; if that is null too, no content view is
        // set.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            if (getLayoutRoot() != null) {
                setContentView(getLayoutRoot());
            }
        }
        initView(savedInstanceState);
        registerListener();
        bindData();
    }

    protected View getLayoutRoot() {
        return null;
    }

    public abstract void initBeforeContentView();
}
