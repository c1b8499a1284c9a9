/*
 * Holds the layout resource ids for the account, bind-phone, profile-completion and liked-posts
 * screens, plus the school-list popup.
 */
package app.campus.shared.core.user;

/**
 * Layouts of the account, bind-phone, profile-completion and liked-posts screens.
 */
public final class R_layout {
    public static final int activity_account_manager = com.alvador.campus.android.R.layout.activity_account_manager;
    public static final int activity_bind_phone = com.alvador.campus.android.R.layout.activity_bind_phone;
    public static final int activity_improve_user_info = com.alvador.campus.android.R.layout.activity_improve_user_info;
    public static final int fragment_mine_uc_like_dynamic = com.alvador.campus.android.R.layout.fragment_mine_uc_like_dynamic;
    /**
     * This is the only popup layout here; its list view is rv_school_list in R_id.
     */
    public static final int popup_school_list = com.alvador.campus.android.R.layout.popup_school_list;
}
