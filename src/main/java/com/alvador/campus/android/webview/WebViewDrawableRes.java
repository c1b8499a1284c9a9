/*
 * Resource id of the back icon the web screen uses in dark mode, assigned at class load.
 */
package com.alvador.campus.android.webview;

import com.alvador.campus.android.R;

public final class WebViewDrawableRes {

    public static final int backIcon;

    static {
        backIcon = R.drawable.ic_web_back_light;
    }

}
