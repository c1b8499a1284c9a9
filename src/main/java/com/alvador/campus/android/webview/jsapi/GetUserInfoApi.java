/*
 * Replies with the string from the injected UserInfoProvider, passed through unchanged rather than
 * wrapped in a C2wBase envelope.
 */
package com.alvador.campus.android.webview.jsapi;

import android.app.Activity;

import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.webview.api.WebViewServiceInject;
import com.alvador.campus.android.webview.base.JsApiHandler;
import com.alvador.campus.android.webview.bean.W2cBean;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 获取用户信息
 */

public class GetUserInfoApi implements JsApiHandler {
    @Override
    public void handle(Activity activity, W2cBean w2cBean, CallBackFunction callBack) {
        // With no provider injected, or when getUserInfo throws, nothing is sent back to the page.
        if (WebViewServiceInject.getInstance().getWebViewServiceEngin() != null) {
            try {
                String userInfo = WebViewServiceInject.getInstance().getWebViewServiceEngin().getUserInfo();
                callBack.onCallBack(userInfo);
            } catch (Exception e) {
                AppLogger.logException(e);
            }

        }
    }

    @Override
    public String getApiName() {
        return "bfs_getUserInfo";
    }
}
