package app.campus.lib.base.common.url;

/**
 * 颜色资源 ID
 */
public final class ColorRes2 {
    public static final int tab_text_normal = com.alvador.campus.android.R.color.feed_tab_text_normal;
    public static final int tab_text_selected = com.alvador.campus.android.R.color.feed_tab_text_selected;
}
