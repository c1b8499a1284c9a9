/*
 * Holds the password dialog style resource id as a static constant.
 */
package com.alvador.campus.android.setting;

import com.alvador.campus.android.R;

public final class SettingResIds {

    public static final  int passwordDialogStyle;

    static {
        passwordDialogStyle = R.style.setting_password_dialog;
    }
}
