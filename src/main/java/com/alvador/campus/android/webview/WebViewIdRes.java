/*
 * Re-exports the app's R.id values used by the web container screens as constants of this package.
 * Code here can name those views through one holder, and the private constructor keeps the holder
 * from being created.
 */
package com.alvador.campus.android.webview;

import com.alvador.campus.android.R;

public final class WebViewIdRes {

    public static final int backImg = R.id.backImg;
    public static final int confirmButton = R.id.confirmButton;
    public static final int defaultEnv = R.id.defaultEnv;
    public static final int rootFrameLayout = R.id.rootFrameLayout;
    public static final int showTitleCi = R.id.showTitleCi;
    public static final int sitEnv = R.id.sitEnv;
    public static final int titleBar = R.id.titleBar;
    public static final int toolbarTitle = R.id.toolbarTitle;
    public static final int webUrl = R.id.webUrl;
    public static final int webView = R.id.webView;

    private WebViewIdRes() {
    }
}
