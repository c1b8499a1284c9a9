/*
 * Builds the header set the page should attach to server requests and replies with it as a success
 * map of strings. Every value is read at call time: a trace-id from DeviceInfo.generateUuid, user
 * identifiers and tokens from ApiHub, device info, the synced time, the app version and the cached
 * location.
 */
package com.alvador.campus.android.webview.jsapi;

import android.app.Activity;

import androidx.collection.ArrayMap;

import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.SystemLocationUtils;
import com.alvador.campus.android.webview.base.JsApiHandler;
import com.alvador.campus.android.webview.bean.C2wBase;
import com.alvador.campus.android.webview.bean.W2cBean;
import app.api.ApiHub;
import app.net.errors.DeviceInfo;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Map;

/**
 * 获取server请求必要的headers
 */
public class GetNativeHeadersApi implements JsApiHandler {
    @Override
    public void handle(Activity activity, W2cBean w2cBean, CallBackFunction callBack) {
        Map<String, String> map = new ArrayMap<>();
        map.put("trace-id", DeviceInfo.generateUuid());
        map.put("enc-user-no", ApiHub.getCurrentUserId());
        // Key-to-source pairing as written: token takes getCurrentUserNo, enc-user-no takes
        // getCurrentUserId, and cuuid takes getAccessToken.
        map.put("token", ApiHub.getCurrentUserNo() );
        map.put("source", "Android");
        map.put("device-info", DeviceInfo.getDeviceInfo());
        // biz-time is AppUtils.getSyncTimeMillis written as a decimal string.
        map.put("biz-time", String.valueOf(AppUtils.getSyncTimeMillis()));
        map.put("version", AppUtils.getVersionName());
        map.put("longitude", String.valueOf(SystemLocationUtils.getLongitude()));
        map.put("latitude", String.valueOf(SystemLocationUtils.getLatitude()));
        map.put("cuuid", ApiHub.getAccessToken());

        String callbackData = C2wBase.success(map);
        callBack.onCallBack(callbackData);
    }

    @Override
    public String getApiName() {
        return "bfs_getNativeHeaders";
    }
}
