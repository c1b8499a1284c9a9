/*
 * Maps avatar, circle, collect and like drawables of the feed to constants taken from the app's R
 * class.
 */
package app.constants;

/**
 * 图片资源 ID
 */
public final class AppResources {
    /**
     * AVATAR_ERROR and AVATAR_PLACEHOLDER are the same drawable, so an avatar that failed to load
     * looks like one that is still loading.
     */
    public static final int AVATAR_ERROR = com.alvador.campus.android.R.drawable.feed_default_avatar;
    public static final int AVATAR_PLACEHOLDER = com.alvador.campus.android.R.drawable.feed_default_avatar;
    /**
     * The join and joined backgrounds point at different drawables, feed_bg_join_button and
     * feed_bg_followed_button.
     */
    public static final int bg_circle_join = com.alvador.campus.android.R.drawable.feed_bg_join_button;
    public static final int bg_circle_joined = com.alvador.campus.android.R.drawable.feed_bg_followed_button;
    /**
     * The circle error and placeholder images reuse the general feed image drawables.
     */
    public static final int ic_circle_error = com.alvador.campus.android.R.drawable.feed_image_error;
    public static final int ic_circle_placeholder = com.alvador.campus.android.R.drawable.feed_image_placeholder;
    public static final int ic_collect_normal = com.alvador.campus.android.R.drawable.feed_ic_collect_normal;
    public static final int ic_like_normal = com.alvador.campus.android.R.drawable.feed_ic_like_normal;
}
