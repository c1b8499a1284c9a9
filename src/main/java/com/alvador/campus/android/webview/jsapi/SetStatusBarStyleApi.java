/*
 * Reads statusBarStyle from the bridge call's JSON parameters and switches the activity's status
 * bar text between light and dark through StatusBarUtils. The navigation and title bar handlers
 * reuse applyStatusBarStyle. Malformed JSON is logged and answered with paramError, while a
 * missing or non-numeric field falls to optInt's default of 0, giving dark text.
 */
package com.alvador.campus.android.webview.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.alvador.campus.android.utils.StatusBarUtils;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.webview.base.JsApiHandler;
import com.alvador.campus.android.webview.bean.C2wBase;
import com.alvador.campus.android.webview.bean.W2cBean;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONObject;

/**
 * 设置状态栏样式: statusBarStyle 0 深色文字, 1 浅色文字
 */
public class SetStatusBarStyleApi implements JsApiHandler {
    @Override
    public void handle(Activity activity, W2cBean w2cBean, CallBackFunction callBack) {
        if (TextUtils.isEmpty(w2cBean.paramStr)) {
            callBack.onCallBack(C2wBase.paramError());
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(w2cBean.paramStr);
            applyStatusBarStyle(activity, jsonObject.optInt("statusBarStyle"));
            callBack.onCallBack(C2wBase.success());
        } catch (Exception e) {
            AppLogger.logException(e);
            callBack.onCallBack(C2wBase.paramError());
        }
    }

    /**
     * Only the value 1 means light text; 0, 2, -1 and every other value select dark text.
     */
    static void applyStatusBarStyle(Activity activity, int statusBarStyle) {
        if (statusBarStyle == 1) {
            StatusBarUtils.setLightContent(activity);
        } else {
            StatusBarUtils.setDarkContent(activity);
        }
    }

    @Override
    public String getApiName() {
        return "bfs_setStatusBarStyle";
    }
}
