/*
 * Collects the drawable ids of the discover screen: the image error and placeholder drawables, and
 * four rank backgrounds.
 */
package com.alvador.campus.android.discover;

/**
 * 图片资源 ID
 */
public final class DiscoverResources {
    /**
     * defaultImage reads the error drawable and loadingImage reads the placeholder, so the names
     * do not match the drawable names.
     */
    public static final int defaultImage = com.alvador.campus.android.R.drawable.feed_image_error;
    public static final int loadingImage = com.alvador.campus.android.R.drawable.feed_image_placeholder;
    public static final int rankFirst = com.alvador.campus.android.R.drawable.feed_bg_rank_first;
    public static final int rankSecond = com.alvador.campus.android.R.drawable.feed_bg_rank_second;
    public static final int rankThird = com.alvador.campus.android.R.drawable.feed_bg_rank_third;
    public static final int rankTopHighlight = com.alvador.campus.android.R.drawable.feed_bg_rank_highlight;
}
