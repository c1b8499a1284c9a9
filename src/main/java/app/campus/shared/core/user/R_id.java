/*
 * Aliases the app's R.id values used by the account, bind-phone, profile-completion and
 * liked-posts screens. Each id is only resolved inside one view tree, so the ones that repeat ids
 * from other alias classes still find the right view.
 */
package app.campus.shared.core.user;

/**
 * View ids of the account, bind-phone, profile-completion and liked-posts screens.
 */
public final class R_id {
    /**
     * dada_layout and tv_dada_no are a group and keep their odd names as they are.
     */
    public static final int dada_layout = com.alvador.campus.android.R.id.dada_layout;
    /**
     * et_code is the code input that tv_send_code sits next to.
     */
    public static final int et_code = com.alvador.campus.android.R.id.et_code;
    public static final int et_nick_name = com.alvador.campus.android.R.id.et_nick_name;
    public static final int et_phone = com.alvador.campus.android.R.id.et_phone;
    public static final int et_school = com.alvador.campus.android.R.id.et_school;
    /**
     * iv_avatar is separate from the avatar views in the client R_id.
     */
    public static final int iv_avatar = com.alvador.campus.android.R.id.iv_avatar;
    public static final int iv_back = com.alvador.campus.android.R.id.iv_back;
    /**
     * The toggle's two pictures are held in this package's R_color, under ic_password_hidden and
     * ic_password_visible.
     */
    public static final int iv_password_toggle = com.alvador.campus.android.R.id.iv_password_toggle;
    public static final int link_container = com.alvador.campus.android.R.id.link_container;
    public static final int phone_layout = com.alvador.campus.android.R.id.phone_layout;
    /**
     * recycler_view is the same R.id as IdRes.RECYCLER_VIEW.
     */
    public static final int recycler_view = com.alvador.campus.android.R.id.recycler_view;
    /**
     * refresh_layout is the same id as the one in the client R_id.
     */
    public static final int refresh_layout = com.alvador.campus.android.R.id.refresh_layout;
    /**
     * rv_school_list is the list inside popup_school_list in this package's R_layout.
     */
    public static final int rv_school_list = com.alvador.campus.android.R.id.rv_school_list;
    public static final int title_bar = com.alvador.campus.android.R.id.title_bar;
    public static final int title_layout = com.alvador.campus.android.R.id.title_layout;
    public static final int tv_agreement = com.alvador.campus.android.R.id.tv_agreement;
    /**
     * tv_clear_sex sits beside the tv_female and tv_male choices.
     */
    public static final int tv_clear_sex = com.alvador.campus.android.R.id.tv_clear_sex;
    public static final int tv_close = com.alvador.campus.android.R.id.tv_close;
    public static final int tv_dada_no = com.alvador.campus.android.R.id.tv_dada_no;
    public static final int tv_female = com.alvador.campus.android.R.id.tv_female;
    public static final int tv_male = com.alvador.campus.android.R.id.tv_male;
    /**
     * The nickname has two views, one unverified and one verified.
     */
    public static final int tv_nick_name_unverified = com.alvador.campus.android.R.id.tv_nick_name_unverified;
    public static final int tv_nick_name_verified = com.alvador.campus.android.R.id.tv_nick_name_verified;
    public static final int tv_phone = com.alvador.campus.android.R.id.tv_phone;
    /**
     * The save and submit actions have separate ids.
     */
    public static final int tv_save = com.alvador.campus.android.R.id.tv_save;
    public static final int tv_send_code = com.alvador.campus.android.R.id.tv_send_code;
    public static final int tv_submit = com.alvador.campus.android.R.id.tv_submit;
    public static final int tv_title = com.alvador.campus.android.R.id.tv_title;
}
