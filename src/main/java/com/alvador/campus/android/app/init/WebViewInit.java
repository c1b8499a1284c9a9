package com.alvador.campus.android.app.init;

import android.app.Application;

import com.alvador.campus.android.app.init.webview.WebViewServiceEnginImpl;
import com.alvador.campus.android.webview.api.WebViewServiceInject;

/**
 * After consent: gives the web pages' bridge the session's user info.
 */
public class WebViewInit {
    public static void init(Application app) {
        WebViewServiceInject.getInstance().setWebViewServiceEngin(new WebViewServiceEnginImpl());
    }
}
