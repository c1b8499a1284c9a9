package com.alvador.campus.android.setting;

public final class SettingResIds {

    /**
     * Assigned once in the static initializer and never changed afterwards.
     */
    public static final  int resId;

    static {
        resId = 2131821665;
    }
}
