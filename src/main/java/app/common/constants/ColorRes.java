/*
 * Holds colour resource ids, not ARGB values, for the like control's two states.
 */
package app.common.constants;

/**
 * 颜色资源 ID
 */
public final class ColorRes {
    public static final int like_normal = com.alvador.campus.android.R.color.feed_like_normal;
    public static final int like_selected = com.alvador.campus.android.R.color.feed_like_selected;
}
