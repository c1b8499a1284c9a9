/*
 * Holds the layout ids of the settings feature: three activity layouts, a password dialog layout
 * and a list item layout.
 */
package com.alvador.campus.android.setting;

/**
 * Layouts of the settings screens, list item and password dialog.
 */
public final class SettingLayoutIds {
    public static final int activityMinorMode = com.alvador.campus.android.R.layout.activity_minor_mode;
    public static final int activitySetting = com.alvador.campus.android.R.layout.activity_setting;
    public static final int activitySettingMinorMode = com.alvador.campus.android.R.layout.activity_setting_minor_mode;
    /**
     * dialogLayoutId and itemLayoutId are named by role, not by file. They are
     * dialog_setting_password and item_setting.
     */
    public static final int dialogLayoutId = com.alvador.campus.android.R.layout.dialog_setting_password;
    public static final int itemLayoutId = com.alvador.campus.android.R.layout.item_setting;
}
