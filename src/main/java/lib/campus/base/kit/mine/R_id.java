/*
 * Re-exports nine view ids from the application's R class under the same names in this package, so
 * code here can look up those views without importing that class; each constant takes the app
 * resource's value.
 */
package lib.campus.base.kit.mine;

/**
 * View ids of tab 4.
 */
public final class R_id {
    public static final int app_bar_layout = com.alvador.campus.android.R.id.app_bar_layout;
    public static final int fl_loading = com.alvador.campus.android.R.id.fl_loading;
    public static final int iv_setting = com.alvador.campus.android.R.id.iv_setting;
    public static final int iv_top_left = com.alvador.campus.android.R.id.iv_top_left;
    public static final int iv_top_right = com.alvador.campus.android.R.id.iv_top_right;
    public static final int magic_indicator = com.alvador.campus.android.R.id.magic_indicator;
    public static final int recycler_view = com.alvador.campus.android.R.id.recycler_view;
    public static final int toolbar = com.alvador.campus.android.R.id.toolbar;
    public static final int view_pager = com.alvador.campus.android.R.id.view_pager;
}
