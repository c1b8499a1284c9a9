/*
 * Gives comment and like views their drawable ids; the image error, placeholder, avatar and like
 * entries copy the same feed_ drawables as FeedDrawables, so both classes show one set of
 * pictures.
 */
package app.shared.base.core.ui;

/**
 * 图片资源 ID
 */
public final class DrawableRes {
    public static final int commentImageError = com.alvador.campus.android.R.drawable.feed_image_error;
    public static final int commentImagePlaceholder = com.alvador.campus.android.R.drawable.feed_image_placeholder;
    public static final int defaultAvatar = com.alvador.campus.android.R.drawable.feed_default_avatar;
    public static final int likeNormal = com.alvador.campus.android.R.drawable.feed_ic_like_normal;
    public static final int likeSelected = com.alvador.campus.android.R.drawable.feed_ic_like_selected;
}
