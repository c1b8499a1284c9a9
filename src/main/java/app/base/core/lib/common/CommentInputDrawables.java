package app.base.core.lib.common;

import com.alvador.campus.android.R;

/**
 * Drawables of the comment input: anonymous switch icons and image placeholders.
 */
public final class CommentInputDrawables {
    public static final int ANONYMOUS_CHECKED = R.drawable.common_ic_anonymous_checked;
    public static final int ANONYMOUS_UNCHECKED = R.drawable.common_ic_anonymous_unchecked;
    public static final int PLACEHOLDER = R.drawable.common_image_placeholder;
    public static final int ERROR = R.drawable.common_image_error;

    private CommentInputDrawables() {
    }
}
