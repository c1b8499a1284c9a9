/*
 * Handles the bridge call that sets the page title and the status bar look together. The JSON
 * parameter string is parsed into W2cSetNavigation, and a non-empty title is written into the
 * toolbar title view and made visible. The status bar style is handed to SetStatusBarStyleApi, and
 * the page is answered through the callback.
 */
package com.alvador.campus.android.webview.jsapi;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.webview.WebViewIdRes;
import com.alvador.campus.android.webview.base.JsApiHandler;
import com.alvador.campus.android.webview.bean.C2wBase;
import com.alvador.campus.android.webview.bean.W2cBean;
import com.alvador.campus.android.webview.bean.W2cSetNavigation;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 设置页面导航: 页面标题和状态栏样式
 */
public class SetNavigationApi implements JsApiHandler {
    @Override
    public void handle(Activity activity, W2cBean w2cBean, CallBackFunction callBack) {
        W2cSetNavigation navigation = TextUtils.isEmpty(w2cBean.paramStr)
                ? null : GsonUtils.fromJson(w2cBean.paramStr, W2cSetNavigation.class);
        // An empty parameter string never reaches Gson; both it and a null parse result are
        // answered with paramError.
        if (navigation == null) {
            callBack.onCallBack(C2wBase.paramError());
            return;
        }
        // An empty or absent title leaves the current toolbar text and visibility as they were.
        if (!TextUtils.isEmpty(navigation.getTitle())) {
            TextView titleText = activity.findViewById(WebViewIdRes.toolbarTitle);
            titleText.setText(navigation.getTitle());
            titleText.setVisibility(View.VISIBLE);
        }
        // The style is applied even when the title was skipped; any value other than 1 selects
        // dark text.
        SetStatusBarStyleApi.applyStatusBarStyle(activity, navigation.getStatusBarStyle());
        callBack.onCallBack(C2wBase.success());
    }

    @Override
    public String getApiName() {
        return "bfs_setNavigation";
    }
}
