/*
 * Bottom dialog whose listener is fixed at construction and may be null, in which case confirm
 * only dismisses. Views come from the shared confirm layout, and the dialog uses BaseDialog's
 * default theme and bottom gravity.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.IdRes;
import app.common.CommonLayouts;
import com.alvador.campus.android.utils.ClickUtils;

/**
 * Dialog with a close button and a confirm button that forwards the click to the given listener.
 */
public class ConfirmDialog extends BaseDialog {
    private View.OnClickListener confirmListener;
    private TextView closeButton;
    private TextView confirmButton;

    public ConfirmDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context);
        this.confirmListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return CommonLayouts.confirmDialogLayout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Uses the same dismissButton id as ChoiceDialog's cancel button.
        closeButton = findViewById(IdRes.dismissButton);
        confirmButton = findViewById(IdRes.confirmButton);
    }

    @Override
    protected void bindListeners() {
        ClickUtils.setClickListener(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ClickUtils.setClickListener(confirmButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs. The view passed on is the confirm button
                // itself.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }
}
