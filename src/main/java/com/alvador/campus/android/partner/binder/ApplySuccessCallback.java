/*
 * After the apply dialog reports success, sends the "APPLIED" payload for the row through the
 * binder and shows a confirmation toast.
 */
package com.alvador.campus.android.partner.binder;

import com.alvador.campus.android.utils.ToastUtils;

import app.partner.dialog.ApplyDialog;

class ApplySuccessCallback implements ApplyDialog.OnApplySuccessListener {
    final ApplyClickListener listener;

    ApplySuccessCallback(ApplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        // The layout position is read when the dialog succeeds, not when the icon was tapped, so
        // the payload reaches the row where it sits now.
        listener.binder.notifyItem(listener.holder.getLayoutPosition(), "APPLIED");
        ToastUtils.showText("\u5df2\u53d1\u9001\u52a0\u5165\u642d\u5b50\u7533\u8bf7");
    }
}
