/*
 * Collects the layout resource ids of the feed's activities, fragments, dialogs and list items as
 * constants from the app's R class.
 */
package app.constants;

/**
 * 布局资源 ID
 */
public final class FeedLayouts {
    /**
     * Upper-case, camel-case and snake-case fields are mixed here, and all of them are plain
     * layout ids.
     */
    public static final int CAMPUS_FORUM = com.alvador.campus.android.R.layout.fragment_campus_forum;
    /**
     * ITEM_HOT_DISCUSS points at item_hot_discuss_topic, which is a different layout from
     * item_hot_discuss further down.
     */
    public static final int ITEM_HOT_DISCUSS = com.alvador.campus.android.R.layout.item_hot_discuss_topic;
    public static final int ITEM_JOIN_CIRCLE_USER = com.alvador.campus.android.R.layout.item_join_circle_user;
    /**
     * ITEM_SCHOOL points at item_school_picker, not at a layout of its own name.
     */
    public static final int ITEM_SCHOOL = com.alvador.campus.android.R.layout.item_school_picker;
    public static final int activityClassCardList = com.alvador.campus.android.R.layout.activity_class_card_list;
    public static final int activity_circle_detail = com.alvador.campus.android.R.layout.activity_circle_detail;
    public static final int activity_image_text_dynamic_detail = com.alvador.campus.android.R.layout.activity_image_text_dynamic_detail;
    public static final int activity_map_location_dynamic = com.alvador.campus.android.R.layout.activity_map_location_dynamic;
    /**
     * dialog_comment_action and dialog_video_comment_list are two separate layouts.
     */
    public static final int dialog_comment_action = com.alvador.campus.android.R.layout.dialog_comment_action;
    public static final int dialog_school_list = com.alvador.campus.android.R.layout.dialog_school_list;
    public static final int dialog_video_comment_list = com.alvador.campus.android.R.layout.dialog_video_comment_list;
    /**
     * The five dynamic-list fragments each have their own layout.
     */
    public static final int fragment_focus_dynamic = com.alvador.campus.android.R.layout.fragment_focus_dynamic;
    public static final int fragment_home_campus = com.alvador.campus.android.R.layout.fragment_home_campus;
    public static final int fragment_home_dynamic = com.alvador.campus.android.R.layout.fragment_home_dynamic;
    public static final int fragment_hot_dynamic = com.alvador.campus.android.R.layout.fragment_hot_dynamic;
    public static final int fragment_new_dynamic = com.alvador.campus.android.R.layout.fragment_new_dynamic;
    public static final int fragment_recommend_dynamic = com.alvador.campus.android.R.layout.fragment_recommend_dynamic;
    public static final int item_circle_detail = com.alvador.campus.android.R.layout.item_circle_detail;
    /**
     * item_hot_discuss is a separate layout from ITEM_HOT_DISCUSS above.
     */
    public static final int item_hot_discuss = com.alvador.campus.android.R.layout.item_hot_discuss;
    /**
     * map_marker is the only layout here that is not a screen, dialog or list item.
     */
    public static final int map_marker = com.alvador.campus.android.R.layout.map_marker;
}
