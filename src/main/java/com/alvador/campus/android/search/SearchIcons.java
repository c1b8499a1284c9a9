/*
 * Holds the drawable ids of the search screens: four tag backgrounds and one history title icon.
 */
package com.alvador.campus.android.search;

/**
 * 图片资源 ID
 */
public final class SearchIcons {
    /**
     * The upper-case fields are the four tag backgrounds. historyTitleIcon keeps camelCase like
     * the other resource holders.
     */
    public static final int BURST_BACKGROUND = com.alvador.campus.android.R.drawable.feed_bg_search_tag_burst;
    public static final int DEFAULT_BACKGROUND = com.alvador.campus.android.R.drawable.feed_bg_search_tag_default;
    public static final int HOT_BACKGROUND = com.alvador.campus.android.R.drawable.feed_bg_search_tag_hot;
    public static final int NEW_BACKGROUND = com.alvador.campus.android.R.drawable.feed_bg_search_tag_new;
    public static final int historyTitleIcon = com.alvador.campus.android.R.drawable.feed_ic_search_history;
}
