package com.alvador.campus.android.webview;

public final class WebViewColorRes {

    public static final int darkBackground;

    static {
        darkBackground = 2131099650;
    }

}
