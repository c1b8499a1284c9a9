/*
 * Holds the drawable resource ids of the shared widgets and dialogs as constants from the app's R
 * class.
 */
package app.common;

import com.alvador.campus.android.R;

/**
 * Drawable resources of the shared widgets and dialogs (placeholders, icons, backgrounds).
 */
public final class SharedWidgetDrawables {
    public static final int BACK_ICON = R.drawable.common_ic_back;
    public static final int ERROR_IMAGE = R.drawable.common_image_error;
    public static final int PLACEHOLDER = R.drawable.common_image_placeholder;
    /**
     * reasonNormal and reasonSelected are the two backgrounds of a report reason.
     */
    public static final int reasonNormal = R.drawable.common_bg_reason_normal;
    public static final int reasonSelected = R.drawable.common_bg_reason_selected;
    /**
     * This is a colour resource id; loading it as a drawable gives a plain colour drawable.
     */
    public static final int windowBackground = R.color.common_transparent;

    private SharedWidgetDrawables() {
    }
}
