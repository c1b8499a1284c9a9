/*
 * Holds answer-title and user-number string ids; user_no_format copies the same resource as
 * MineStrings.dadaNoFormat.
 */
package app.shared.base.core.user;

/**
 * 文本资源 ID
 */
public final class StringRes {
    public static final int mine_answer_title = com.alvador.campus.android.R.string.feed_mine_answer_title;
    public static final int other_answer_title_format = com.alvador.campus.android.R.string.feed_other_answer_title_format;
    public static final int user_no_format = com.alvador.campus.android.R.string.feed_user_no_format;
}
