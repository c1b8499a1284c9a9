/*
 * Resource id of the dark background color used by the web screen, assigned at class load.
 */
package com.alvador.campus.android.webview;

import com.alvador.campus.android.R;

public final class WebViewColorRes {

    public static final int darkBackground;

    static {
        darkBackground = R.color.web_dark_background;
    }

}
