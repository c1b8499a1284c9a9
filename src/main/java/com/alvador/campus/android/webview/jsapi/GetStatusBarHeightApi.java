/*
 * Replies with the status bar height, measured against the application context rather than the
 * calling activity, as data {height: n} in a success envelope. paramStr is ignored.
 */
package com.alvador.campus.android.webview.jsapi;

import android.app.Activity;

import androidx.collection.ArrayMap;

import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.StatusBarUtils;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.webview.base.JsApiHandler;
import com.alvador.campus.android.webview.bean.C2wBase;
import com.alvador.campus.android.webview.bean.W2cBean;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Map;

/**
 * 获取状态栏高度
 */
public class GetStatusBarHeightApi implements JsApiHandler {
    @Override
    public void handle(Activity activity, W2cBean w2cBean, CallBackFunction callBack) {
        try {
            Map<String, Integer> map = new ArrayMap<>(1);
            map.put("height", StatusBarUtils.getStatusBarHeight(AppUtils.getApplication()));
            String callbackData = C2wBase.success(map);
            callBack.onCallBack(callbackData);
        } catch (Exception e) {
            // A failure is only logged; no reply is sent, so the page's callback never fires.
            AppLogger.logException(e);
        }

    }

    @Override
    public String getApiName() {
        return "bfs_getStatusBarHeight";
    }
}
