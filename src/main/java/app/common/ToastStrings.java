package app.common;

import com.alvador.campus.android.R;

/**
 * Toast texts shared by the feed and comment cards.
 */
public final class ToastStrings {
    public static final int anonymousUser = R.string.common_anonymous_user;
    public static final int anonymousUserTip = R.string.common_anonymous_user;
    public static final int anonymous_user_tip = R.string.common_anonymous_user;
    public static final int res_not_allow_anonymous = R.string.common_anonymous_user;

    private ToastStrings() {
    }
}
