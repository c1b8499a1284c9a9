package com.alvador.campus.android.webview;

public final class WebViewDrawableRes {

    public static final int backIcon;

    static {
        backIcon = 2131231170;
    }

}
