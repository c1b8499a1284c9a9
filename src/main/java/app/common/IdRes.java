/*
 * Holds the R.id values of the shared widgets, dialogs and pages as constants. Each id is only
 * resolved inside the view tree of the layout that declares it, so the ones repeated in other
 * alias classes do not clash.
 */
package app.common;

import com.alvador.campus.android.R;

/**
 * View ids of the shared widgets, dialogs and pages.
 */
public final class IdRes {
    /**
     * The upper-case fields cover the title bar, the comment input and the page views.
     */
    public static final int ANIMATION_VIEW = R.id.animation_view;
    public static final int ANONYMOUS_ICON = R.id.anonymous_icon;
    public static final int ANONYMOUS_LAYOUT = R.id.anonymous_layout;
    /**
     * BACK_BUTTON and TITLE_TEXT are the same ids as back_button and title_text in the client
     * R_id.
     */
    public static final int BACK_BUTTON = R.id.back_button;
    public static final int DELETE = R.id.delete;
    public static final int DIVIDER = R.id.divider;
    public static final int EDIT_TEXT = R.id.edit_text;
    public static final int IMAGE = R.id.image;
    public static final int LOGIN_BUTTON = R.id.login_button;
    public static final int PICTURE_BUTTON = R.id.picture_button;
    public static final int RECYCLER_VIEW = R.id.recycler_view;
    public static final int RIGHT_BUTTON = R.id.right_button;
    public static final int RIGHT_CONTAINER = R.id.right_container;
    public static final int RULE_BUTTON = R.id.rule_button;
    public static final int SEND_BUTTON = R.id.send_button;
    public static final int TIP_TEXT = R.id.tip_text;
    public static final int TITLE_CONTAINER = R.id.title_container;
    public static final int TITLE_TEXT = R.id.title_text;
    /**
     * The camelCase fields are the ids inside the dialog layouts of CommonLayouts.
     */
    public static final int buttonArea = R.id.buttonArea;
    public static final int confirmButton = R.id.confirmButton;
    public static final int dialogMessage = R.id.dialogMessage;
    public static final int dialogTitle = R.id.dialogTitle;
    public static final int dismissButton = R.id.dismissButton;
    public static final int dividerLeft = R.id.dividerLeft;
    public static final int leftButton = R.id.leftButton;
    /**
     * The loading ids belong to loadingLayout.
     */
    public static final int loadingAnimation = R.id.loadingAnimation;
    public static final int loadingText = R.id.loadingText;
    public static final int middleButton = R.id.middleButton;
    /**
     * The option and reason ids are the rows of the choice and report lists.
     */
    public static final int optionCheck = R.id.optionCheck;
    public static final int optionList = R.id.optionList;
    public static final int optionText = R.id.optionText;
    public static final int reasonList = R.id.reasonList;
    public static final int reasonText = R.id.reasonText;
    public static final int reportInput = R.id.reportInput;
    public static final int reportSubmit = R.id.reportSubmit;
    public static final int reportTitle = R.id.reportTitle;
    public static final int rightButton = R.id.rightButton;
    /**
     * The status ids keep snake_case, unlike the dialog ids above them.
     */
    public static final int status_scroll_view = R.id.status_scroll_view;
    public static final int status_text = R.id.status_text;

    /**
     * The private constructor means these holders are only read through their static fields.
     */
    private IdRes() {
    }
}
