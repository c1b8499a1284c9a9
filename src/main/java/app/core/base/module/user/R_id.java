/*
 * Mirrors the view ids of the user module's login, album and anonymous screens, each field copying
 * the same-named entry of the app's R.id for use with findViewById. Because every field reads R.id
 * by name, renaming or deleting an id in a layout XML breaks the build here, not at run time.
 */
package app.core.base.module.user;

/**
 * View ids of the login, album and anonymous user screens.
 */
public final class R_id {
    public static final int card_login = com.alvador.campus.android.R.id.card_login;
    public static final int cl_root = com.alvador.campus.android.R.id.cl_root;
    public static final int et_code = com.alvador.campus.android.R.id.et_code;
    public static final int et_phone = com.alvador.campus.android.R.id.et_phone;
    public static final int fl_top_bar = com.alvador.campus.android.R.id.fl_top_bar;
    public static final int iv_agreement = com.alvador.campus.android.R.id.iv_agreement;
    public static final int iv_avatar = com.alvador.campus.android.R.id.iv_avatar;
    public static final int iv_back = com.alvador.campus.android.R.id.iv_back;
    public static final int iv_photo = com.alvador.campus.android.R.id.iv_photo;
    /**
     * iv_school_status and tv_school_name copy the same R.id entries as app.user.res.R_id, so both
     * classes look up the same views in any layout that declares them.
     */
    public static final int iv_school_status = com.alvador.campus.android.R.id.iv_school_status;
    public static final int ll_agreement = com.alvador.campus.android.R.id.ll_agreement;
    public static final int ll_school = com.alvador.campus.android.R.id.ll_school;
    public static final int ll_user_info = com.alvador.campus.android.R.id.ll_user_info;
    /**
     * title_bar and fl_top_bar are distinct ids, so a screen finds its bar only through the one
     * its layout declares.
     */
    public static final int title_bar = com.alvador.campus.android.R.id.title_bar;
    public static final int tv_age_sex = com.alvador.campus.android.R.id.tv_age_sex;
    public static final int tv_agreement = com.alvador.campus.android.R.id.tv_agreement;
    public static final int tv_default_school = com.alvador.campus.android.R.id.tv_default_school;
    public static final int tv_get_code = com.alvador.campus.android.R.id.tv_get_code;
    public static final int tv_login = com.alvador.campus.android.R.id.tv_login;
    public static final int tv_nickname = com.alvador.campus.android.R.id.tv_nickname;
    public static final int tv_school_name = com.alvador.campus.android.R.id.tv_school_name;
    public static final int tv_self_assess = com.alvador.campus.android.R.id.tv_self_assess;
    public static final int tv_top = com.alvador.campus.android.R.id.tv_top;
}
