/*
 * Gathers the view ids that the search screens look up, copied from the app's R.id class.
 * Upper-case fields rename snake_case entries, for example HISTORY_LIST is R.id.history_list.
 * CamelCase fields keep the name of their R.id entry. Two fields that look alike can therefore
 * point at different ids, so check the right-hand side against the layout that is inflated.
 */
package com.alvador.campus.android.search;

/**
 * 视图 ID
 */
public final class SearchIds {
    /**
     * HISTORY_LIST and historyList are two different ids, R.id.history_list and R.id.historyList.
     * Use the one that the inflated layout declares.
     */
    public static final int HISTORY_LIST = com.alvador.campus.android.R.id.history_list;
    public static final int HOT_NEW_LIST = com.alvador.campus.android.R.id.hot_new_list;
    public static final int ICON = com.alvador.campus.android.R.id.icon;
    public static final int SCORE = com.alvador.campus.android.R.id.score;
    public static final int TAG = com.alvador.campus.android.R.id.tag;
    public static final int TITLE = com.alvador.campus.android.R.id.title;
    public static final int TOPIC = com.alvador.campus.android.R.id.topic;
    /**
     * backButton, recyclerView, refreshLayout, statusView and titleBar read the same R.id entries
     * as the SettingIds fields of the same names. The values are therefore equal in both classes.
     */
    public static final int backButton = com.alvador.campus.android.R.id.backButton;
    /**
     * The School and NoSchool containers and inputs are separate ids. searchButtonSchool pairs
     * with searchButton, which has no NoSchool suffix.
     */
    public static final int containerNoSchool = com.alvador.campus.android.R.id.containerNoSchool;
    public static final int containerSchool = com.alvador.campus.android.R.id.containerSchool;
    public static final int fragmentContainer = com.alvador.campus.android.R.id.fragmentContainer;
    public static final int historyKeyword = com.alvador.campus.android.R.id.historyKeyword;
    public static final int historyList = com.alvador.campus.android.R.id.historyList;
    public static final int inputNoSchool = com.alvador.campus.android.R.id.inputNoSchool;
    public static final int inputSchool = com.alvador.campus.android.R.id.inputSchool;
    public static final int magicIndicator = com.alvador.campus.android.R.id.magicIndicator;
    /**
     * pageStatusView and statusView are different ids, and DiscoverIds.page_status_view is a third
     * one.
     */
    public static final int pageStatusView = com.alvador.campus.android.R.id.pageStatusView;
    public static final int rankLabel = com.alvador.campus.android.R.id.rankLabel;
    public static final int rankNumberImage = com.alvador.campus.android.R.id.rankNumberImage;
    public static final int rankNumberText = com.alvador.campus.android.R.id.rankNumberText;
    public static final int recommendList = com.alvador.campus.android.R.id.recommendList;
    public static final int recyclerView = com.alvador.campus.android.R.id.recyclerView;
    public static final int refreshLayout = com.alvador.campus.android.R.id.refreshLayout;
    public static final int resultList = com.alvador.campus.android.R.id.resultList;
    public static final int searchButton = com.alvador.campus.android.R.id.searchButton;
    public static final int searchButtonSchool = com.alvador.campus.android.R.id.searchButtonSchool;
    public static final int statusView = com.alvador.campus.android.R.id.statusView;
    public static final int titleBar = com.alvador.campus.android.R.id.titleBar;
    public static final int topicIcon = com.alvador.campus.android.R.id.topicIcon;
    public static final int topicTag = com.alvador.campus.android.R.id.topicTag;
    public static final int topicTitle = com.alvador.campus.android.R.id.topicTitle;
    public static final int viewPager = com.alvador.campus.android.R.id.viewPager;
}
