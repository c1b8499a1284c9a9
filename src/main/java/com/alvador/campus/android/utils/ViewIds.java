package com.alvador.campus.android.utils;

import com.alvador.campus.android.R;

/**
 * View ids of the utils dialogs and toast, and the view-tag key of ClickUtils.
 */
public final class ViewIds {
    /**
     * The key for View.setTag(int, Object) must be an id declared in resources, which is why a
     * real R.id value is used.
     */
    public static final int CLICK_TIME_TAG = R.id.click_time_tag;
    public static final int DIALOG_TITLE = R.id.dialog_title;
    public static final int DIALOG_MESSAGE = R.id.dialog_message;
    public static final int DIALOG_LEFT_BUTTON = R.id.dialog_left_button;
    public static final int DIALOG_DIVIDER = R.id.dialog_divider;
    public static final int DIALOG_RIGHT_BUTTON = R.id.dialog_right_button;
    /**
     * The MESSAGE_DIALOG ids are separate from DIALOG_TITLE and DIALOG_MESSAGE. Each dialog layout
     * must declare the set its code reads.
     */
    public static final int MESSAGE_DIALOG_TITLE = R.id.message_dialog_title;
    public static final int MESSAGE_DIALOG_MESSAGE = R.id.message_dialog_message;
    public static final int TOAST_TEXT = R.id.toast_text;

    /**
     * Private constructor, since the class holds only constants.
     */
    private ViewIds() {
    }
}
