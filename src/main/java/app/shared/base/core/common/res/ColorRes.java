/*
 * Holds colour resource ids, not ARGB values, for like text in its normal and selected states.
 */
package app.shared.base.core.common.res;

/**
 * 颜色资源 ID
 */
public final class ColorRes {
    public static final int likeNormalText = com.alvador.campus.android.R.color.feed_like_normal;
    public static final int likeSelectedText = com.alvador.campus.android.R.color.feed_like_selected;
}
