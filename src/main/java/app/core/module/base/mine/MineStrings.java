/*
 * Re-exports one string id; StringRes.user_no_format copies the same resource.
 */
package app.core.module.base.mine;

/**
 * 文本资源 ID
 */
public final class MineStrings {
    public static final int dadaNoFormat = com.alvador.campus.android.R.string.feed_user_no_format;
}
