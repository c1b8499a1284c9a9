/*
 * Supplies the logged-in user's details to the web-view layer as a UserInfoProvider, taking the
 * login id and token from UserSession on each call.
 */
package com.alvador.campus.android.app.init.webview;

import android.util.ArrayMap;

import com.alvador.campus.android.webview.bean.C2wBase;
import com.alvador.campus.android.webview.userinfo.UserInfoProvider;

import java.util.Map;

import app.user.session.UserSession;

/**
 * webView 依赖 external 实现类
 */
public class WebViewServiceEnginImpl implements UserInfoProvider {

    @Override
    public String getUserInfo() {
        Map<String, String> data = new ArrayMap<>();
        data.put("encUserNo", UserSession.getLoginId());
        data.put("token", UserSession.getLoginToken());
        // newUser is always sent as the string 0 here.
        data.put("newUser", Integer.toString(0));

        return C2wBase.success(data);
    }
}
