/*
 * Exposes the user module's colour resource ids, each copied from the app's R.color under a user_
 * prefix the field drops; they are ids to resolve through Resources or ContextCompat, not ARGB
 * values to pass straight to a setColor call.
 */
package app.core.base.module.user;

/**
 * Colours of the login, album and anonymous user screens.
 */
public final class R_color {
    public static final int agreement_checked = com.alvador.campus.android.R.color.user_agreement_checked;
    public static final int agreement_unchecked = com.alvador.campus.android.R.color.user_agreement_unchecked;
    public static final int avatar_placeholder = com.alvador.campus.android.R.color.user_avatar_placeholder;
    public static final int photo_error = com.alvador.campus.android.R.color.user_photo_error;
    public static final int photo_placeholder = com.alvador.campus.android.R.color.user_photo_placeholder;
}
