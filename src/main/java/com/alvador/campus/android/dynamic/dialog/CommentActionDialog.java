/*
 * A bottom-anchored, full-width dialog offering a cancel and a confirm action on a comment. Both
 * buttons dismiss the dialog. Only confirm reports to the listener, always with the action code 1,
 * which VideoCommentListDialog treats as delete.
 */
package com.alvador.campus.android.dynamic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.utils.ClickUtils;

import app.common.ThemeRes;
import app.constants.IdRes;
import app.constants.FeedLayouts;

/**
 * 这里包含关于评论操作的功能，比如删除
 */
public class CommentActionDialog extends Dialog {

    TextView confirmButton;
    TextView cancelButton;
    /**
     * Optional and read when confirm is clicked, so it can be set any time before then; if it is
     * still null, confirm only dismisses.
     */
    private OnActionSelectedListener listener;

    public CommentActionDialog(@NonNull Context context) {
        super(context, ThemeRes.themeLoading);
    }

    private void setupWindow() {
        // 在底部显示
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        setCancelable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setListener(OnActionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FeedLayouts.dialog_comment_action);

        cancelButton = findViewById(IdRes.tv_cancel);
        confirmButton = findViewById(IdRes.tv_confirm);

        // Runs in onCreate after the content view is set, pinning the window to the bottom edge at
        // full width with a height that wraps the layout.
        setupWindow();

        ClickUtils.setClickListener(cancelButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ClickUtils.setClickListener(confirmButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback closes this dialog even if the listener opens
                // another dialog or throws.
                dismiss();
                if (listener != null) {
                    // 1 is the only action code this dialog ever sends.
                    listener.onActionSelected(1);
                }
            }
        });
    }

    /**
     * 操作事件回调
     */
    public interface OnActionSelectedListener {
        void onActionSelected(int action);
    }
}
