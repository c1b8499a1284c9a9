package com.alvador.campus.android.utils;

import com.alvador.campus.android.R;

public final class StyleResources {
    /**
     * Style of utils.dialog.MessageDialog; public_utils.xml pins its value.
     */
    public static final int MESSAGE_DIALOG_STYLE = R.style.utils_message_dialog_style;
}
