/*
 * Holds the layout resource ids of the shared widgets and dialogs as constants from the app's R
 * class, so they can be used without importing R.
 */
package app.common;

import com.alvador.campus.android.R;

/**
 * Layouts of the shared widgets and dialogs.
 */
public final class CommonLayouts {
    /**
     * Upper-case and camel-case fields are mixed here, and both kinds are plain layout ids.
     */
    public static final int COMMENT_DIALOG = R.layout.common_dialog_comment;
    public static final int FOOTER = R.layout.common_refresh_footer;
    public static final int HEADER = R.layout.common_refresh_header;
    public static final int ITEM_COMMENT_IMAGE = R.layout.common_item_comment_image;
    public static final int TITLE_BAR = R.layout.common_title_bar;
    public static final int UNLOGIN = R.layout.common_unlogin;
    /**
     * These dialog layouts go with the camelCase ids in IdRes.
     */
    public static final int choiceDialogLayout = R.layout.common_dialog_choice;
    public static final int confirmDialogLayout = R.layout.common_dialog_confirm;
    public static final int loadingLayout = R.layout.common_dialog_loading;
    public static final int messageDialogLayout = R.layout.common_dialog_message;
    /**
     * optionItemLayout and reasonItemLayout are the rows of the choice and report lists.
     */
    public static final int optionItemLayout = R.layout.common_item_choice_option;
    public static final int reasonItemLayout = R.layout.common_item_report_reason;
    public static final int reportLayout = R.layout.common_dialog_report;

    /**
     * The private constructor means these holders are only read through their static fields.
     */
    private CommonLayouts() {
    }
}
