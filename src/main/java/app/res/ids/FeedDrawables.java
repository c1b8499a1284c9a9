/*
 * Gives feed and user-center code its drawable ids, each copied from R.drawable. Many drawables
 * have two or more field names, one in camelCase and one in the user_center_ or snake_case style,
 * so code written against either name gets the same picture. Editing a drawable file changes every
 * alias of it; giving one alias its own image means pointing that field at a new drawable.
 */
package app.res.ids;

/**
 * 图片资源 ID
 */
public final class FeedDrawables {
    /**
     * avatarDefault, avatarErrorImage, avatarPlaceholder, defaultAvatar and
     * user_center_head_placeholder all copy feed_default_avatar, so the default, the loading
     * placeholder and the error image of an avatar are one picture.
     */
    public static final int avatarDefault = com.alvador.campus.android.R.drawable.feed_default_avatar;
    public static final int avatarErrorImage = com.alvador.campus.android.R.drawable.feed_default_avatar;
    public static final int avatarPlaceholder = com.alvador.campus.android.R.drawable.feed_default_avatar;
    public static final int circleIcon = com.alvador.campus.android.R.drawable.feed_ic_circle;
    public static final int circleTagBackground = com.alvador.campus.android.R.drawable.feed_bg_circle_tag;
    /**
     * collectedIcon and ic_collect_selected are the same drawable; uncollectedIcon is its
     * normal-state pair, feed_ic_collect_normal.
     */
    public static final int collectedIcon = com.alvador.campus.android.R.drawable.feed_ic_collect_selected;
    public static final int defaultAvatar = com.alvador.campus.android.R.drawable.feed_default_avatar;
    /**
     * default_placeholder, image_placeholder and placeholderImage share feed_image_placeholder,
     * and errorImage and image_error share feed_image_error.
     */
    public static final int default_placeholder = com.alvador.campus.android.R.drawable.feed_image_placeholder;
    public static final int errorImage = com.alvador.campus.android.R.drawable.feed_image_error;
    /**
     * feed_item_no_topic_bg2 copies feed_bg_followed_button, whose name differs from the field's;
     * user_center_attention_bg copies feed_bg_follow_button, a different drawable.
     */
    public static final int feed_item_no_topic_bg2 = com.alvador.campus.android.R.drawable.feed_bg_followed_button;
    /**
     * femaleIcon and user_center_girl share feed_ic_female, and maleIcon and user_center_boy share
     * feed_ic_male.
     */
    public static final int femaleIcon = com.alvador.campus.android.R.drawable.feed_ic_female;
    public static final int femaleTagBackground = com.alvador.campus.android.R.drawable.feed_bg_female_tag;
    public static final int followIcon = com.alvador.campus.android.R.drawable.feed_ic_follow;
    public static final int followedIcon = com.alvador.campus.android.R.drawable.feed_ic_followed;
    /**
     * forbidIcon and user_center_forbid_speak_icon share feed_ic_forbid; logoutIcon and
     * user_center_logout_icon share feed_ic_logout.
     */
    public static final int forbidIcon = com.alvador.campus.android.R.drawable.feed_ic_forbid;
    public static final int ic_collect_selected = com.alvador.campus.android.R.drawable.feed_ic_collect_selected;
    /**
     * ic_like_selected and likedIcon share feed_ic_like_selected; unlikedIcon is the normal-state
     * pair.
     */
    public static final int ic_like_selected = com.alvador.campus.android.R.drawable.feed_ic_like_selected;
    public static final int image_error = com.alvador.campus.android.R.drawable.feed_image_error;
    public static final int image_placeholder = com.alvador.campus.android.R.drawable.feed_image_placeholder;
    public static final int likedIcon = com.alvador.campus.android.R.drawable.feed_ic_like_selected;
    public static final int locationIcon = com.alvador.campus.android.R.drawable.feed_ic_location;
    public static final int logoutIcon = com.alvador.campus.android.R.drawable.feed_ic_logout;
    public static final int maleIcon = com.alvador.campus.android.R.drawable.feed_ic_male;
    public static final int maleTagBackground = com.alvador.campus.android.R.drawable.feed_bg_male_tag;
    public static final int placeholderImage = com.alvador.campus.android.R.drawable.feed_image_placeholder;
    public static final int progressMine = com.alvador.campus.android.R.drawable.feed_progress_vote_mine;
    public static final int progressOther = com.alvador.campus.android.R.drawable.feed_progress_vote_other;
    /**
     * Each of the four school audit states has two names: schoolAuditFailIcon and
     * school_status_audit_fail, schoolAuditSuccessIcon and school_status_audit_success,
     * schoolAuditingIcon and school_status_auditing, schoolDefaultIcon and school_status_init.
     */
    public static final int schoolAuditFailIcon = com.alvador.campus.android.R.drawable.feed_school_status_audit_fail;
    public static final int schoolAuditSuccessIcon = com.alvador.campus.android.R.drawable.feed_school_status_audit_success;
    public static final int schoolAuditingIcon = com.alvador.campus.android.R.drawable.feed_school_status_auditing;
    public static final int schoolDefaultIcon = com.alvador.campus.android.R.drawable.feed_school_status_init;
    public static final int school_status_audit_fail = com.alvador.campus.android.R.drawable.feed_school_status_audit_fail;
    public static final int school_status_audit_success = com.alvador.campus.android.R.drawable.feed_school_status_audit_success;
    public static final int school_status_auditing = com.alvador.campus.android.R.drawable.feed_school_status_auditing;
    public static final int school_status_init = com.alvador.campus.android.R.drawable.feed_school_status_init;
    public static final int uncollectedIcon = com.alvador.campus.android.R.drawable.feed_ic_collect_normal;
    public static final int unlikedIcon = com.alvador.campus.android.R.drawable.feed_ic_like_normal;
    public static final int user_center_attention_bg = com.alvador.campus.android.R.drawable.feed_bg_follow_button;
    public static final int user_center_background_default = com.alvador.campus.android.R.drawable.feed_user_center_background;
    public static final int user_center_boy = com.alvador.campus.android.R.drawable.feed_ic_male;
    public static final int user_center_forbid_speak_icon = com.alvador.campus.android.R.drawable.feed_ic_forbid;
    public static final int user_center_girl = com.alvador.campus.android.R.drawable.feed_ic_female;
    public static final int user_center_head_placeholder = com.alvador.campus.android.R.drawable.feed_default_avatar;
    public static final int user_center_logout_icon = com.alvador.campus.android.R.drawable.feed_ic_logout;
    public static final int user_center_mine_icon = com.alvador.campus.android.R.drawable.feed_ic_class_card_mine;
    public static final int user_center_other_icon = com.alvador.campus.android.R.drawable.feed_ic_class_card_other;
}
