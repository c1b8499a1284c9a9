/*
 * Layout resource ids for the common web screen and the web debug screen, assigned once when the
 * class loads.
 */
package com.alvador.campus.android.webview;

import com.alvador.campus.android.R;

public final class WebViewLayoutRes {

    public static final int commonWebLayout;
    public static final int debugLayout;

    static {
        commonWebLayout = R.layout.activity_common_web;
        debugLayout = R.layout.activity_web_debug;
    }

}
