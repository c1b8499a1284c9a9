package com.alvador.campus.android.utils;

public final class LayoutResources {
    /**
     * Literal layout resource ids; each must match an existing layout in the app.
     */
    public static final int FIRST_LAYOUT = 2131492929;
    public static final int SECOND_LAYOUT = 2131493206;
    public static final int THIRD_LAYOUT = 2131493219;
}
