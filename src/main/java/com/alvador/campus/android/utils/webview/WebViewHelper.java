/*
 * Applies one common set of WebView settings and cookie policy to a given view: DOM storage, wide
 * viewport with overview-mode fitting, no on-screen zoom buttons, default cache mode, and
 * third-party cookies accepted for that view.
 */
package com.alvador.campus.android.utils.webview;

import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 通用初始化
 */
public class WebViewHelper {

    private WebViewHelper() {
    }

    /**
     * 初始化: 开启 DOM 存储, 自适应屏幕, 隐藏缩放按钮, 接受第三方 cookie
     *
     * @param webView 要初始化的 WebView
     */
    public static void init(WebView webView) {
        // A null view is ignored, so callers need no check of their own.
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }
}
