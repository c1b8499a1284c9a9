package com.common.android.base.ui.theme;

/**
 * 颜色资源 ID
 */
public final class ThemeColors {
    public static final int BURST_COLOR = com.alvador.campus.android.R.color.feed_search_tag_burst;
    public static final int DEFAULT_COLOR = com.alvador.campus.android.R.color.feed_search_tag_default;
    public static final int HOT_COLOR = com.alvador.campus.android.R.color.feed_search_tag_hot;
    public static final int NEW_COLOR = com.alvador.campus.android.R.color.feed_search_tag_new;
}
