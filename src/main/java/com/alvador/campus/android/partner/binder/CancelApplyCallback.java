/*
 * When a cancel-application request succeeds, shows a toast and sends the "APPLICABLE" payload for
 * the row. PartnerBinder.bindPayload turns that payload into a status reset and an icon refresh.
 */
package com.alvador.campus.android.partner.binder;

import com.alvador.campus.android.utils.ToastUtils;

import app.net.callback.EmptyResultCallback;

class CancelApplyCallback extends EmptyResultCallback {
    final PartnerActionListener listener;

    CancelApplyCallback(PartnerActionListener listener, boolean showToast) {
        super(showToast);
        this.listener = listener;
    }

    @Override
    public void onRequestSuccess(int code, String msg) {
        ToastUtils.showText("\u53d6\u6d88\u642d\u5b50\u7533\u8bf7");
        // Uses the adapter position captured when the action dialog opened, not the row's current
        // position.
        listener.binder.notifyItem(listener.position, "APPLICABLE");
    }
}
