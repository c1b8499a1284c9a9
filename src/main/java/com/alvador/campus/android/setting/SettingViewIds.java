/*
 * Holds the ids of views that carry a setting_ prefix in R.id. Each is renamed to camelCase
 * without the prefix and given an Id suffix.
 */
package com.alvador.campus.android.setting;

/**
 * View ids of the settings list item and password dialog.
 */
public final class SettingViewIds {
    /**
     * These are separate ids from the unprefixed ones in SettingIds. For example, backId is
     * R.id.setting_back, not SettingIds.backButton.
     */
    public static final int arrowId = com.alvador.campus.android.R.id.setting_arrow;
    public static final int backId = com.alvador.campus.android.R.id.setting_back;
    public static final int centerTitleId = com.alvador.campus.android.R.id.setting_center_title;
    public static final int contentId = com.alvador.campus.android.R.id.setting_content;
    public static final int descId = com.alvador.campus.android.R.id.setting_desc;
    public static final int dotId = com.alvador.campus.android.R.id.setting_dot;
    public static final int leftIconId = com.alvador.campus.android.R.id.setting_left_icon;
    /**
     * noSwitchId and switchId are two separate ids, setting_no_switch and setting_switch.
     */
    public static final int noSwitchId = com.alvador.campus.android.R.id.setting_no_switch;
    public static final int passwordInputId = com.alvador.campus.android.R.id.setting_password_input;
    public static final int secondTitleId = com.alvador.campus.android.R.id.setting_second_title;
    public static final int switchId = com.alvador.campus.android.R.id.setting_switch;
    public static final int titleId = com.alvador.campus.android.R.id.setting_title;
}
