/*
 * Holds the view ids that the settings and minor-mode screens find in their layouts, each under
 * the same name as its R.id entry.
 */
package com.alvador.campus.android.setting;

/**
 * View ids of the settings and minor-mode screens.
 */
public final class SettingIds {
    /**
     * backButton, recyclerView, refreshLayout, statusView and titleBar are the same R.id entries
     * that SearchIds reads.
     */
    public static final int backButton = com.alvador.campus.android.R.id.backButton;
    public static final int confirmButton = com.alvador.campus.android.R.id.confirmButton;
    public static final int exitButton = com.alvador.campus.android.R.id.exitButton;
    public static final int recyclerView = com.alvador.campus.android.R.id.recyclerView;
    public static final int refreshLayout = com.alvador.campus.android.R.id.refreshLayout;
    /**
     * settingList and recyclerView are different ids.
     */
    public static final int settingList = com.alvador.campus.android.R.id.settingList;
    public static final int simpleTitleBar = com.alvador.campus.android.R.id.simpleTitleBar;
    public static final int statusView = com.alvador.campus.android.R.id.statusView;
    public static final int titleBar = com.alvador.campus.android.R.id.titleBar;
}
