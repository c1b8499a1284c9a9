/*
 * Holds the string resource ids for the titles and success toasts of the my-info and album
 * screens.
 */
package app.campus.client.base.res;

/**
 * Texts of the my-info and album screens.
 */
public final class R_string {
    /**
     * cancel_top_success and set_top_success are a pair of texts, one for each direction of the
     * top toggle.
     */
    public static final int cancel_top_success = com.alvador.campus.android.R.string.user_cancel_top_success;
    public static final int delete_success = com.alvador.campus.android.R.string.user_delete_success;
    /**
     * Two album titles exist: mine_album_title and user_album_title.
     */
    public static final int mine_album_title = com.alvador.campus.android.R.string.user_mine_album_title;
    public static final int mine_info_title = com.alvador.campus.android.R.string.user_mine_info_title;
    public static final int set_top_success = com.alvador.campus.android.R.string.user_set_top_success;
    public static final int user_album_title = com.alvador.campus.android.R.string.user_album_title;
}
