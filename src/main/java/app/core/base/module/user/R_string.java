/*
 * Collects the string ids of the login screen's phone and code input checks and its code-sent
 * notice, each copied from R.string under a user_ prefix that the field names drop.
 */
package app.core.base.module.user;

/**
 * Texts of the login screen.
 */
public final class R_string {
    public static final int code_empty = com.alvador.campus.android.R.string.user_code_empty;
    public static final int code_too_short = com.alvador.campus.android.R.string.user_code_too_short;
    public static final int phone_empty = com.alvador.campus.android.R.string.user_phone_empty;
    public static final int phone_invalid = com.alvador.campus.android.R.string.user_phone_invalid;
    public static final int verify_code_sent = com.alvador.campus.android.R.string.user_verify_code_sent;
}
