/*
 * Centered message dialog with a title, content and buttons in two arrangements: a single left
 * button, or a right and middle pair inside the button area. Which arrangement shows depends only
 * on whether left-button text is set. Texts and callbacks are stored by the setters and applied in
 * initViews on first creation, so they must be set before show. Each click dismisses unless
 * disableDismissOnClick was called, and then runs the callback.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.IdRes;
import app.common.CommonLayouts;
import app.common.ThemeRes;
import com.alvador.campus.android.utils.ClickUtils;

public class MessageDialog extends BaseDialog {

    private TextView titleTV;
    private String titleText;
    private String contentText;
    private String leftButtonText;
    private String rightButtonText;
    private String middleButtonText;
    private TextView contentTV;
    private View leftDivider;
    private View buttonArea;
    private TextView rightButton;
    private TextView middleButton;
    private TextView leftButton;
    private DialogCallback rightListener;
    /**
     * Serves both the middle and the left button, so setLeftButton and setMiddleButton overwrite
     * each other's callback and the last call wins.
     */
    private DialogCallback middleListener;
    private boolean closeOnClick = true;

    public MessageDialog(@NonNull Context context) {
        super(context, ThemeRes.themeTransparent);
    }

    @Override
    protected int getLayoutId() {
        return CommonLayouts.messageDialogLayout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTV = findViewById(IdRes.dialogTitle);
        if (TextUtils.isEmpty(titleText)) {
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setText(titleText);
        }
        contentTV = findViewById(IdRes.dialogMessage);
        // Unlike the title, the content is hidden only when null. An empty string keeps the view
        // visible with no text.
        if (contentText == null) {
            contentTV.setVisibility(View.GONE);
        } else {
            contentTV.setText(contentText);
        }
        leftDivider = findViewById(IdRes.dividerLeft);
        buttonArea = findViewById(IdRes.buttonArea);
        rightButton = findViewById(IdRes.rightButton);
        // Empty texts leave the layout's default labels on the right and middle buttons.
        if (!TextUtils.isEmpty(rightButtonText)) {
            rightButton.setText(rightButtonText);
        }

        middleButton = findViewById(IdRes.middleButton);
        if (!TextUtils.isEmpty(middleButtonText)) {
            middleButton.setText(middleButtonText);
        }
        leftButton = findViewById(IdRes.leftButton);
        // showSingleButton sets left text, so the left button shows and the middle button, right
        // button and button area are hidden. showTwoButtons never sets left text, so the left
        // button is hidden and the pair shows. An empty string counts as unset.
        if (TextUtils.isEmpty(leftButtonText)) {
            leftButton.setVisibility(View.GONE);
            middleButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            buttonArea.setVisibility(View.VISIBLE);
        } else {
            leftButton.setText(leftButtonText);
            middleButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            buttonArea.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindListeners() {
        ClickUtils.setClickListener(rightButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so disableDismissOnClick takes effect even when called after
                // show.
                if (closeOnClick) {
                    dismiss();
                }
                if (rightListener != null) {
                    rightListener.onResult(MessageDialog.this);
                }
            }
        });

        ClickUtils.setClickListener(middleButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeOnClick) {
                    dismiss();
                }
                if (middleListener != null) {
                    middleListener.onResult(MessageDialog.this);
                }
            }
        });

        ClickUtils.setClickListener(leftButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeOnClick) {
                    dismiss();
                }
                // The left button reports through middleListener, which holds the callback given
                // to setLeftButton.
                if (middleListener != null) {
                    middleListener.onResult(MessageDialog.this);
                }
            }
        });
    }

    public void disableDismissOnClick() {
        closeOnClick = false;
    }

    public MessageDialog setTitle(String title) {
        titleText = title;
        return this;
    }

    public MessageDialog setContent(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public MessageDialog setLeftButton(String text, DialogCallback callback) {
        this.leftButtonText = text;
        this.middleListener = callback;
        return this;
    }

    public MessageDialog setMiddleButton(String text, DialogCallback callback) {
        this.middleButtonText = text;
        this.middleListener = callback;
        return this;
    }

    public MessageDialog setRightButton(String text, DialogCallback callback) {
        this.rightButtonText = text;
        this.rightListener = callback;
        return this;
    }

    /**
     * Overrides BaseDialog's bottom gravity.
     */
    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Takes the right button's text and callback before the middle button's, and returns the
     * dialog already shown.
     */
    public static MessageDialog showTwoButtons(Context context, String titleText, String contentText,
                                               String rightButtonText, DialogCallback rightListener,
                                               String middleButtonText, DialogCallback middleListener) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setTitle(titleText)
                .setContent(contentText)
                .setRightButton(rightButtonText, rightListener)
                .setMiddleButton(middleButtonText, middleListener)
                .show();
        return dialog;
    }

    public static MessageDialog showSingleButton(Context context, String titleText, String contentText, String leftButtonText, DialogCallback leftListener) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setTitle(titleText)
                .setContent(contentText)
                .setLeftButton(leftButtonText, leftListener)
                .show();
        return dialog;
    }
}
