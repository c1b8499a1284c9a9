package lib.campus.base.kit.mine;

/**
 * Top-bar icons of tab 4 (light over the header, dark once scrolled).
 */
public final class R_drawable {
    public static final int ic_top_left_dark = com.alvador.campus.android.R.drawable.user_ic_top_left_dark;
    public static final int ic_top_left_light = com.alvador.campus.android.R.drawable.user_ic_top_left_light;
    public static final int ic_top_right_dark = com.alvador.campus.android.R.drawable.user_ic_top_right_dark;
    public static final int ic_top_right_light = com.alvador.campus.android.R.drawable.user_ic_top_right_light;
}
