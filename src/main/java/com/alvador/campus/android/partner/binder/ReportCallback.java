/*
 * When a report request succeeds, shows the report-success string resource as a toast.
 * ReportListener creates this callback with showToast set to false.
 */
package com.alvador.campus.android.partner.binder;

import com.alvador.campus.android.utils.ToastUtils;

import app.net.callback.EmptyResultCallback;
import app.campus.base.core.partner.PartnerStrings;

class ReportCallback extends EmptyResultCallback {
    final ReportListener reportListener;

    ReportCallback(ReportListener reportListener, boolean showToast) {
        super(showToast);
        this.reportListener = reportListener;
    }

    @Override
    public void onRequestSuccess(int code, String msg) {
        ToastUtils.showResource(PartnerStrings.reportSuccess);
    }
}
