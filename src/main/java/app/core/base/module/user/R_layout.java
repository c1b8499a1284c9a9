/*
 * Holds the layout ids the user module inflates for its login and anonymous-user activities and
 * for its album and school-list rows, each copied from the same-named R.layout entry.
 */
package app.core.base.module.user;

/**
 * Layouts of the login, album and anonymous user screens.
 */
public final class R_layout {
    public static final int activity_anonymous_user_center = com.alvador.campus.android.R.layout.activity_anonymous_user_center;
    public static final int activity_login = com.alvador.campus.android.R.layout.activity_login;
    public static final int item_mine_photo_album = com.alvador.campus.android.R.layout.item_mine_photo_album;
    public static final int item_school_list = com.alvador.campus.android.R.layout.item_school_list;
}
