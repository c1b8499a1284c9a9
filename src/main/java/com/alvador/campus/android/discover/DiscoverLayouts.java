/*
 * Gives short names to the layout resources of the discover screen: the fragment layout, four
 * item_discover_* section layouts and three more item layouts.
 */
package com.alvador.campus.android.discover;

/**
 * 布局资源 ID
 */
public final class DiscoverLayouts {
    /**
     * Field names differ from file names here. discoverBanner is item_discover_banner, while
     * itemBanner is item_discover_banner_image, so go by the right-hand side when tracing a
     * layout.
     */
    public static final int discoverBanner = com.alvador.campus.android.R.layout.item_discover_banner;
    public static final int discoverColumn = com.alvador.campus.android.R.layout.item_discover_column;
    public static final int discoverEntrance = com.alvador.campus.android.R.layout.item_discover_entrance;
    public static final int discoverHotSearch = com.alvador.campus.android.R.layout.item_discover_hot_search;
    public static final int fragment_home_discover = com.alvador.campus.android.R.layout.fragment_home_discover;
    public static final int itemBanner = com.alvador.campus.android.R.layout.item_discover_banner_image;
    public static final int itemColumn = com.alvador.campus.android.R.layout.item_discover_column_tab;
    public static final int itemHotSearch = com.alvador.campus.android.R.layout.item_discover_hot_search_topic;
}
