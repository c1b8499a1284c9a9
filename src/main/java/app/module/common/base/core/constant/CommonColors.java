package app.module.common.base.core.constant;

/**
 * 颜色资源 ID
 */
public final class CommonColors {
    public static final int rankTextColor = com.alvador.campus.android.R.color.feed_rank_default;
}
