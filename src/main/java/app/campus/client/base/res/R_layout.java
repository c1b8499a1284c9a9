package app.campus.client.base.res;

/**
 * Layouts of the my-info and album screens.
 */
public final class R_layout {
    public static final int activity_mine_info = com.alvador.campus.android.R.layout.activity_mine_info;
    public static final int activity_mine_photo_album = com.alvador.campus.android.R.layout.activity_mine_photo_album;
}
