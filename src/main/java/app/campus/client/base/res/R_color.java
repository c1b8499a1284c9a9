/*
 * Holds colour resource ids, not ARGB values, so callers must resolve them through Resources
 * before they can paint with them.
 */
package app.campus.client.base.res;

/**
 * Colours of the my-info screen.
 */
public final class R_color {
    public static final int avatar_placeholder = com.alvador.campus.android.R.color.user_avatar_placeholder;
    /**
     * These point at the same user_bg_sex colours that the shared user R_color uses.
     */
    public static final int gender_normal_bg = com.alvador.campus.android.R.color.user_bg_sex_normal;
    public static final int gender_selected_bg = com.alvador.campus.android.R.color.user_bg_sex_selected;
}
