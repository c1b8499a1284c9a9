package com.alvador.campus.android.webview;

public final class WebViewLayoutRes {

    public static final int commonWebLayout;
    public static final int debugLayout;

    static {
        commonWebLayout = 2131492902;
        debugLayout = 2131492909;
    }

}
