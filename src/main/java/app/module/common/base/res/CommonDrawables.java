/*
 * Gives the rank badge backgrounds as drawable ids copied from R.drawable: one each for first,
 * second and third place and one default.
 */
package app.module.common.base.res;

/**
 * 图片资源 ID
 */
public final class CommonDrawables {
    public static final int rankDefaultBg = com.alvador.campus.android.R.drawable.feed_bg_rank_default;
    public static final int rankSecondBg = com.alvador.campus.android.R.drawable.feed_bg_rank_second;
    public static final int rankThirdBg = com.alvador.campus.android.R.drawable.feed_bg_rank_third;
    public static final int rankTopBg = com.alvador.campus.android.R.drawable.feed_bg_rank_first;
}
