package lib.base.app.core.common.res;

/**
 * Row backgrounds and colours of the settings list.
 */
public final class ThemeRes {
    public static final int bgBottomRes = com.alvador.campus.android.R.drawable.setting_bg_item_bottom;
    public static final int bgCenterRes = com.alvador.campus.android.R.drawable.setting_bg_item_center;
    public static final int bgColor = com.alvador.campus.android.R.color.setting_item_background;
    public static final int bgLoginRes = com.alvador.campus.android.R.drawable.setting_bg_item_login;
    public static final int bgTopRes = com.alvador.campus.android.R.drawable.setting_bg_item_top;
    public static final int defaultTitleColor = com.alvador.campus.android.R.color.setting_title_color;
}
