/*
 * Holds the drawable ids of nine setting_ic_* icons. Each field name is the drawable's suffix
 * after setting_ic_, camel-cased and prefixed with icon, so a new icon setting_ic_x becomes iconX.
 */
package com.alvador.campus.android.setting;

/**
 * Left icons of the settings list.
 */
public final class SettingIconIds {
    /**
     * Fields are in alphabetical order of the drawable name.
     */
    public static final int iconAbout = com.alvador.campus.android.R.drawable.setting_ic_about;
    public static final int iconAccount = com.alvador.campus.android.R.drawable.setting_ic_account;
    public static final int iconContact = com.alvador.campus.android.R.drawable.setting_ic_contact;
    public static final int iconMessage = com.alvador.campus.android.R.drawable.setting_ic_message;
    public static final int iconPrivacy = com.alvador.campus.android.R.drawable.setting_ic_privacy;
    public static final int iconProfile = com.alvador.campus.android.R.drawable.setting_ic_profile;
    public static final int iconRate = com.alvador.campus.android.R.drawable.setting_ic_rate;
    public static final int iconSurvey = com.alvador.campus.android.R.drawable.setting_ic_survey;
    public static final int iconVersion = com.alvador.campus.android.R.drawable.setting_ic_version;
}
