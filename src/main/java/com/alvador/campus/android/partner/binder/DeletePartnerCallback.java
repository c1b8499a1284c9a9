/*
 * When a delete request succeeds, removes the post from the adapter's item list and notifies that
 * removal, so only that row leaves the list.
 */
package com.alvador.campus.android.partner.binder;

import com.alvador.campus.android.utils.ToastUtils;

import app.net.callback.EmptyResultCallback;

class DeletePartnerCallback extends EmptyResultCallback {
    final PartnerActionListener listener;
    final int position;

    DeletePartnerCallback(PartnerActionListener listener, boolean showToast, int position) {
        super(showToast);
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onRequestSuccess(int code, String msg) {
        ToastUtils.showText("\u5220\u9664\u6210\u529f");
        // The removed index and the notified position are both the position captured when the
        // action dialog opened. PartnerActionListener passes the same value for both, which keeps
        // the list and the displayed rows in step.
        listener.binder.adapter().getItems().remove(listener.position);
        listener.binder.adapter().notifyItemRemoved(position);
    }
}
