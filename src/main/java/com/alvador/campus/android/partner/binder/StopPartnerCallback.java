/*
 * When a stop request succeeds, shows a toast and sends the stop payload for the row.
 * PartnerBinder.bindPayload turns that payload into expired set to true and shows the expired
 * label.
 */
package com.alvador.campus.android.partner.binder;

import com.alvador.campus.android.utils.ToastUtils;

import app.net.callback.EmptyResultCallback;

class StopPartnerCallback extends EmptyResultCallback {
    final PartnerActionListener listener;

    StopPartnerCallback(PartnerActionListener listener, boolean showToast) {
        super(showToast);
        this.listener = listener;
    }

    @Override
    public void onRequestSuccess(int code, String msg) {
        ToastUtils.showText("\u64cd\u4f5c\u6210\u529f");
        // The payload text must match the string PartnerBinder.bindPayload compares against, or
        // the row will not change.
        listener.binder.notifyItem(listener.position, "\u505c\u6b62");
    }
}
