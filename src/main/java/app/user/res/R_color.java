/*
 * Holds colour resource ids; user_avatar_placeholder copies the same R.color entry as the login
 * module's R_color.avatar_placeholder.
 */
package app.user.res;

/**
 * Colours of the tab-4 cells.
 */
public final class R_color {
    public static final int user_anonymous_avatar_hidden = com.alvador.campus.android.R.color.user_anonymous_avatar_hidden;
    public static final int user_anonymous_avatar_shown = com.alvador.campus.android.R.color.user_anonymous_avatar_shown;
    public static final int user_avatar_placeholder = com.alvador.campus.android.R.color.user_avatar_placeholder;
}
