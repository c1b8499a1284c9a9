/*
 * Receives the report dialog's submission for one post. It checks that a report type was chosen
 * and that the row's bean exists. It then sends a "PARTNER" report through the user API with the
 * author's user id, the submitted type and content, and the post id as the mark.
 */
package com.alvador.campus.android.partner.binder;

import android.text.TextUtils;

import com.alvador.campus.android.bean.c2s.C2sReportData;
import com.alvador.campus.android.utils.ToastUtils;

import app.dialog.ReportDialog;
import app.api.ApiHub;

class ReportListener implements ReportDialog.OnReportSubmitListener {
    final PartnerActionListener listener;

    ReportListener(PartnerActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubmit(String reportType, String content) {
        // Only the report type is required. The free-text content is sent as it is, even when
        // empty.
        if (TextUtils.isEmpty(reportType)) {
            ToastUtils.showText("\u4e3e\u62a5\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (listener.bean == null) {
            ToastUtils.showText("\u53c2\u6570\u5f02\u5e38");
            return;
        }
        C2sReportData report = new C2sReportData();
        report.setBizType("PARTNER");
        report.setContent(content);
        report.setEncUserNo(listener.bean.getEncUserNo());
        report.setReportType(reportType);
        // The mark links the report to this specific post, while encUserNo identifies its author.
        report.setMark(listener.bean.getPartnerPostId());
        ApiHub.getUserApi().applyReport(report).enqueue(new ReportCallback(this, false));
    }
}
