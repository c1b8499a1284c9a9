package app.campus.base.core.common.theme;

/**
 * Tab colours of the partner home.
 */
public final class ColorRes {
    public static final int indicatorColors = com.alvador.campus.android.R.color.partner_tab_indicator;
    public static final int normalColor = com.alvador.campus.android.R.color.partner_tab_normal;
    public static final int selectedColor = com.alvador.campus.android.R.color.partner_tab_selected;
}
