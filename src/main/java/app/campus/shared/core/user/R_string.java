/*
 * Holds the string resource ids for the bind-phone and profile-completion titles and the
 * phone-number tips.
 */
package app.campus.shared.core.user;

/**
 * Texts of the bind-phone and profile-completion screens.
 */
public final class R_string {
    public static final int bind_phone_title = com.alvador.campus.android.R.string.user_bind_phone_title;
    public static final int improve_user_info_title = com.alvador.campus.android.R.string.user_improve_user_info_title;
    /**
     * Empty input and an invalid number have different tips, so a caller must pick one of the two.
     */
    public static final int phone_empty_tip = com.alvador.campus.android.R.string.user_phone_empty;
    public static final int phone_invalid_tip = com.alvador.campus.android.R.string.user_phone_invalid;
}
