/*
 * Replies with a success envelope whose data is a one-entry map from appVersion to
 * AppUtils.getVersionName. paramStr is ignored, and every call gets a reply; this handler has no
 * error path.
 */
package com.alvador.campus.android.webview.jsapi;

import android.app.Activity;

import androidx.collection.ArrayMap;

import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.webview.base.JsApiHandler;
import com.alvador.campus.android.webview.bean.C2wBase;
import com.alvador.campus.android.webview.bean.W2cBean;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Map;

/**
 * 获取app版本信息
 */
public class GetAppVersionApi implements JsApiHandler {
    @Override
    public void handle(Activity activity, W2cBean w2cBean, CallBackFunction callBack) {
        Map<String, String> map = new ArrayMap<>();
        map.put("appVersion", AppUtils.getVersionName());
        String callbackData = C2wBase.success(map);
        callBack.onCallBack(callbackData);
    }

    @Override
    public String getApiName() {
        return "bfs_getAppVersion";
    }
}
