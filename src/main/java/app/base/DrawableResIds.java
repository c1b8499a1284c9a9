/*
 * Gives a handful of feed drawables short names under app.base, each a constant copied from the
 * matching id in the app's generated R class.
 */
package app.base;

/**
 * 图片资源 ID
 */
public final class DrawableResIds {
    /**
     * Field names do not always match resource names: ic_default_avatar reads feed_default_avatar.
     */
    public static final int ic_default_avatar = com.alvador.campus.android.R.drawable.feed_default_avatar;
    public static final int ic_image_error = com.alvador.campus.android.R.drawable.feed_image_error;
    public static final int ic_image_placeholder = com.alvador.campus.android.R.drawable.feed_image_placeholder;
    public static final int ic_like_normal = com.alvador.campus.android.R.drawable.feed_ic_like_normal;
    public static final int ic_like_selected = com.alvador.campus.android.R.drawable.feed_ic_like_selected;
}
