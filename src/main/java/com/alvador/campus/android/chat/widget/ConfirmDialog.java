package com.alvador.campus.android.chat.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.alvador.campus.android.utils.ClickUtils;

import app.common.ThemeRes;
import app.dialog.BaseDialog;

/**
 * A centred dialog with a single confirm button.
 */
public class ConfirmDialog extends BaseDialog {

    private ConfirmListener confirmListener;

    private TextView confirmButton;

    public ConfirmDialog(@NonNull Context context) {
        super(context, ThemeRes.themeDialog);
    }

    @Override
    protected int getLayoutId() {
        return ChatLayouts.dialogConfirm;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        confirmButton = findViewById(ChatIds.tvConfirm);
    }

    @Override
    protected void bindListeners() {
        ClickUtils.setClickListener(confirmButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the callback can open another
                // dialog without overlap. Without a listener, confirm only closes it.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    public interface ConfirmListener {

        void onConfirm();
    }
}
