/*
 * Lists the layout ids of the feed's item binders and the user-center rows, each copied from
 * R.layout. Most fields are renamed (dynamicCard is item_dynamic_card), while a few keep the R
 * name. Two names can reach one layout, so an edit to a shared XML changes every row that uses
 * either name.
 */
package app.res.ids;

/**
 * 布局资源 ID
 */
public final class BinderLayouts {
    /**
     * defaultItemLayout, dynamicCard, dynamicVote, scoreItemLayout, simpleItemLayout and
     * videoItemLayout are the item_dynamic_* rows, each a different layout.
     */
    public static final int defaultItemLayout = com.alvador.campus.android.R.layout.item_dynamic_default;
    public static final int dynamicCard = com.alvador.campus.android.R.layout.item_dynamic_card;
    public static final int dynamicVote = com.alvador.campus.android.R.layout.item_dynamic_vote;
    public static final int item_mine_user_center = com.alvador.campus.android.R.layout.item_mine_user_center;
    public static final int item_search_user_info = com.alvador.campus.android.R.layout.item_search_user_info;
    public static final int item_user_center_circle = com.alvador.campus.android.R.layout.item_user_center_circle;
    public static final int item_user_center_class_card = com.alvador.campus.android.R.layout.item_user_center_class_card;
    public static final int layoutAddCircle = com.alvador.campus.android.R.layout.item_user_center_add_circle;
    public static final int layoutCommonCircle = com.alvador.campus.android.R.layout.item_common_circle;
    public static final int layoutMineControls = com.alvador.campus.android.R.layout.item_mine_controls;
    public static final int layoutMineLabel = com.alvador.campus.android.R.layout.item_mine_label;
    public static final int layoutPraiseUser = com.alvador.campus.android.R.layout.item_dynamic_praise_user;
    public static final int layoutVoteColumn = com.alvador.campus.android.R.layout.item_vote_answer_column;
    public static final int layoutVoteRow = com.alvador.campus.android.R.layout.item_vote_answer_row;
    public static final int scoreItemLayout = com.alvador.campus.android.R.layout.item_dynamic_score;
    public static final int simpleItemLayout = com.alvador.campus.android.R.layout.item_dynamic_simple;
    /**
     * tagItem and tagItemLayout both copy R.layout.item_dynamic_tag, so either name inflates the
     * same row.
     */
    public static final int tagItem = com.alvador.campus.android.R.layout.item_dynamic_tag;
    public static final int tagItemLayout = com.alvador.campus.android.R.layout.item_dynamic_tag;
    public static final int userCenterLayout = com.alvador.campus.android.R.layout.item_user_center;
    public static final int userTagLayout = com.alvador.campus.android.R.layout.item_user_tag;
    public static final int videoItemLayout = com.alvador.campus.android.R.layout.item_dynamic_video;
    /**
     * view_dynamic_score and view_dynamic_vote are view_ layouts, separate from the
     * item_dynamic_score row and dynamicVote's item_dynamic_vote.
     */
    public static final int view_dynamic_score = com.alvador.campus.android.R.layout.view_dynamic_score;
    public static final int view_dynamic_vote = com.alvador.campus.android.R.layout.view_dynamic_vote;
}
