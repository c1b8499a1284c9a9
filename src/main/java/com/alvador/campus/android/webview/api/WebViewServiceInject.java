/*
 * Process-wide singleton holding the UserInfoProvider that GetUserInfoApi and WebViewCommonProcess
 * read from; the provider stays null until setWebViewServiceEngin is called.
 */
package com.alvador.campus.android.webview.api;

import com.alvador.campus.android.webview.userinfo.UserInfoProvider;

/**
 * WebView 注入相关类
 */

public class WebViewServiceInject {

    private UserInfoProvider webViewServiceEngin;

    private WebViewServiceInject() {

    }

    /**
     * The nested holder class creates the instance lazily, on the first getInstance call, and
     * class loading makes that creation thread-safe.
     */
    static class WebViewServiceEnginHolder {
        static WebViewServiceInject INSTANCE = new WebViewServiceInject();
    }

    public static WebViewServiceInject getInstance() {
        return WebViewServiceEnginHolder.INSTANCE;
    }

    public UserInfoProvider getWebViewServiceEngin() {
        return webViewServiceEngin;
    }

    public void setWebViewServiceEngin(UserInfoProvider webViewServiceEngin) {
        this.webViewServiceEngin = webViewServiceEngin;
    }


}
