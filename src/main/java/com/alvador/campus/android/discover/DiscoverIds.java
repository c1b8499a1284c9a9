/*
 * Copies view ids from the app's R.id class into one holder for the discover screen's code. Each
 * field holds the same int as the R.id entry it names, and here every field keeps that entry's
 * exact name, whether camelCase or snake_case. Renaming an id in a layout therefore means changing
 * both sides of its line.
 */
package com.alvador.campus.android.discover;

/**
 * 视图 ID
 */
public final class DiscoverIds {
    public static final int answerEntrance = com.alvador.campus.android.R.id.answerEntrance;
    public static final int bannerImage = com.alvador.campus.android.R.id.bannerImage;
    public static final int bannerPager = com.alvador.campus.android.R.id.bannerPager;
    public static final int circleEntrance = com.alvador.campus.android.R.id.circleEntrance;
    public static final int columnList = com.alvador.campus.android.R.id.columnList;
    public static final int flashChatEntrance = com.alvador.campus.android.R.id.flashChatEntrance;
    /**
     * header_layout, page_status_view, recycler_view and refresh_layout are snake_case R.id
     * entries. They are distinct ids from the camelCase pageStatusView, recyclerView and
     * refreshLayout that SearchIds and SettingIds read.
     */
    public static final int header_layout = com.alvador.campus.android.R.id.header_layout;
    public static final int hotSearchList = com.alvador.campus.android.R.id.hotSearchList;
    public static final int page_status_view = com.alvador.campus.android.R.id.page_status_view;
    public static final int partnerEntrance = com.alvador.campus.android.R.id.partnerEntrance;
    /**
     * rankMark, rankText and topRankText are three separate ids. Matching one of them does not
     * match the others.
     */
    public static final int rankMark = com.alvador.campus.android.R.id.rankMark;
    public static final int rankText = com.alvador.campus.android.R.id.rankText;
    public static final int recycler_view = com.alvador.campus.android.R.id.recycler_view;
    public static final int refresh_layout = com.alvador.campus.android.R.id.refresh_layout;
    public static final int search_icon = com.alvador.campus.android.R.id.search_icon;
    public static final int tabIcon = com.alvador.campus.android.R.id.tabIcon;
    public static final int tabName = com.alvador.campus.android.R.id.tabName;
    public static final int tagText = com.alvador.campus.android.R.id.tagText;
    public static final int topRankText = com.alvador.campus.android.R.id.topRankText;
    public static final int topicName = com.alvador.campus.android.R.id.topicName;
}
