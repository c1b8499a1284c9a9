/*
 * Names the layout resources of the search feature: the campus search activity, its history,
 * recommend and result fragments, and the item layouts of the search lists. The upper-case fields
 * match their item_search_* file names. Several camelCase fields differ from their file names.
 */
package com.alvador.campus.android.search;

/**
 * 布局资源 ID
 */
public final class SearchLayouts {
    public static final int SEARCH_COLUMN_TITLE = com.alvador.campus.android.R.layout.item_search_column_title;
    public static final int SEARCH_HISTORY = com.alvador.campus.android.R.layout.item_search_history;
    public static final int SEARCH_HOT = com.alvador.campus.android.R.layout.item_search_hot;
    public static final int SEARCH_HOT_NEW = com.alvador.campus.android.R.layout.item_search_hot_new;
    public static final int campusSearch = com.alvador.campus.android.R.layout.activity_campus_search;
    /**
     * fragmentSearchResultUser puts fragment first, while the other result fragments end in
     * Fragment. Both patterns point at fragment_search_result_* layouts.
     */
    public static final int fragmentSearchResultUser = com.alvador.campus.android.R.layout.fragment_search_result_user;
    /**
     * historyItem and hotItem are not SEARCH_HISTORY and SEARCH_HOT_NEW. They read the _keyword
     * and _new_topic layouts.
     */
    public static final int historyItem = com.alvador.campus.android.R.layout.item_search_history_keyword;
    public static final int hotItem = com.alvador.campus.android.R.layout.item_search_hot_new_topic;
    public static final int searchHistoryFragment = com.alvador.campus.android.R.layout.fragment_search_history;
    public static final int searchRecommendFragment = com.alvador.campus.android.R.layout.fragment_search_recommend;
    public static final int searchResultAllFragment = com.alvador.campus.android.R.layout.fragment_search_result_all;
    public static final int searchResultFragment = com.alvador.campus.android.R.layout.fragment_search_result;
    public static final int searchResultNewFragment = com.alvador.campus.android.R.layout.fragment_search_result_new;
}
