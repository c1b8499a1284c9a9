package sdk.app.base.core.common;

import com.alvador.campus.android.R;

/**
 * Backgrounds of a pager tab, normal and selected.
 */
public final class CommonDrawables {
    public static final int TAB_BG_NORMAL = R.drawable.common_bg_tab_normal;
    public static final int TAB_BG_SELECTED = R.drawable.common_bg_tab_selected;

    private CommonDrawables() {
    }
}
