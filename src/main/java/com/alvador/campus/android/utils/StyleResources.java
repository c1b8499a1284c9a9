package com.alvador.campus.android.utils;

public final class StyleResources {
    /**
     * Literal style resource id; it must match an existing style in the app.
     */
    public static final int DEFAULT_STYLE = 2131821666;
}
