package com.alvador.campus.android.utils;

import com.alvador.campus.android.R;

public final class LayoutResources {
    /**
     * Layout ids of the utils dialogs and toast; public_utils.xml pins their values.
     */
    public static final int DIALOG_TWO_BUTTON = R.layout.utils_dialog_two_button;
    public static final int DIALOG_MESSAGE = R.layout.utils_dialog_message;
    public static final int TOAST = R.layout.utils_toast;
}
