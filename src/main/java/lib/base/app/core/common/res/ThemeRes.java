package lib.base.app.core.common.res;

import com.alvador.campus.android.R;

/**
 * Backgrounds and colours of the settings list cells. The bg*Res members are drawables; bgColor
 * and defaultTitleColor are ARGB values.
 */
public final class ThemeRes {
    public static final int bgTopRes = R.drawable.common_bg_cell_top;
    public static final int bgCenterRes = R.drawable.common_bg_cell_center;
    public static final int bgBottomRes = R.drawable.common_bg_cell_bottom;
    public static final int bgLoginRes = R.drawable.common_bg_cell_login;
    public static final int bgColor = 0xFFFFFFFF;
    public static final int defaultTitleColor = 0xFF333333;

    private ThemeRes() {
    }
}
