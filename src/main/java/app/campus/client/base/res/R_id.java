/*
 * Aliases the app's R.id values used by the my-info and album screens. Each id is looked up inside
 * a single view tree, so several of these also appear in other alias classes without a clash.
 */
package app.campus.client.base.res;

/**
 * View ids of the my-info and album screens.
 */
public final class R_id {
    /**
     * The address fields come in pairs, a main text view and an extra text view.
     */
    public static final int address_extra_text = com.alvador.campus.android.R.id.address_extra_text;
    public static final int address_text = com.alvador.campus.android.R.id.address_text;
    /**
     * The anonymous views form a group of arrow, avatar, button, nickname and self-assess text.
     */
    public static final int anonymous_arrow = com.alvador.campus.android.R.id.anonymous_arrow;
    public static final int anonymous_avatar = com.alvador.campus.android.R.id.anonymous_avatar;
    public static final int anonymous_button = com.alvador.campus.android.R.id.anonymous_button;
    public static final int anonymous_nickname_text = com.alvador.campus.android.R.id.anonymous_nickname_text;
    public static final int anonymous_self_assess_text = com.alvador.campus.android.R.id.anonymous_self_assess_text;
    /**
     * Each arrow id sits beside the row it belongs to: avatar, label and school.
     */
    public static final int avatar_arrow = com.alvador.campus.android.R.id.avatar_arrow;
    public static final int avatar_image = com.alvador.campus.android.R.id.avatar_image;
    /**
     * back_button is the same R.id as IdRes.BACK_BUTTON.
     */
    public static final int back_button = com.alvador.campus.android.R.id.back_button;
    public static final int birthday_text = com.alvador.campus.android.R.id.birthday_text;
    public static final int constellation_text = com.alvador.campus.android.R.id.constellation_text;
    public static final int extra_info_text = com.alvador.campus.android.R.id.extra_info_text;
    public static final int extra_info_value_text = com.alvador.campus.android.R.id.extra_info_value_text;
    /**
     * female_text and male_text are the two gender options, with secret_text beside them.
     */
    public static final int female_text = com.alvador.campus.android.R.id.female_text;
    public static final int hometown_text = com.alvador.campus.android.R.id.hometown_text;
    public static final int info_title_text = com.alvador.campus.android.R.id.info_title_text;
    /**
     * label_list is the list view next to label_arrow.
     */
    public static final int label_arrow = com.alvador.campus.android.R.id.label_arrow;
    public static final int label_list = com.alvador.campus.android.R.id.label_list;
    public static final int major_text = com.alvador.campus.android.R.id.major_text;
    public static final int male_text = com.alvador.campus.android.R.id.male_text;
    public static final int nickname_text = com.alvador.campus.android.R.id.nickname_text;
    /**
     * page_status_view is separate from refresh_layout below.
     */
    public static final int page_status_view = com.alvador.campus.android.R.id.page_status_view;
    /**
     * The field name differs from the resource, which is iv_photo, so search for the latter when
     * editing the layout.
     */
    public static final int photo_image = com.alvador.campus.android.R.id.iv_photo;
    public static final int photo_list = com.alvador.campus.android.R.id.photo_list;
    /**
     * refresh_layout is the same id as the one in the shared user R_id.
     */
    public static final int refresh_layout = com.alvador.campus.android.R.id.refresh_layout;
    public static final int school_arrow = com.alvador.campus.android.R.id.school_arrow;
    public static final int school_text = com.alvador.campus.android.R.id.school_text;
    public static final int secret_text = com.alvador.campus.android.R.id.secret_text;
    public static final int self_assess_text = com.alvador.campus.android.R.id.self_assess_text;
    /**
     * status_bar_layout is separate from the title ids below.
     */
    public static final int status_bar_layout = com.alvador.campus.android.R.id.status_bar_layout;
    public static final int tag_button = com.alvador.campus.android.R.id.tag_button;
    /**
     * title_text is the same R.id as IdRes.TITLE_TEXT.
     */
    public static final int title_text = com.alvador.campus.android.R.id.title_text;
    /**
     * The upload, user-info and web-entry buttons close the list.
     */
    public static final int upload_button = com.alvador.campus.android.R.id.upload_button;
    public static final int user_info_button = com.alvador.campus.android.R.id.user_info_button;
    public static final int web_entry_button = com.alvador.campus.android.R.id.web_entry_button;
}
