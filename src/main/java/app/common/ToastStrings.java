/*
 * Holds the string id of the anonymous-user tip under several names.
 */
package app.common;

/**
 * 提示文本资源 ID
 */
public final class ToastStrings {
    /**
     * All four fields point at feed_anonymous_user_tip, so editing that one string changes every
     * one of them.
     */
    public static final int anonymousUser = com.alvador.campus.android.R.string.feed_anonymous_user_tip;
    public static final int anonymousUserTip = com.alvador.campus.android.R.string.feed_anonymous_user_tip;
    public static final int anonymous_user_tip = com.alvador.campus.android.R.string.feed_anonymous_user_tip;
    public static final int res_not_allow_anonymous = com.alvador.campus.android.R.string.feed_anonymous_user_tip;
}
