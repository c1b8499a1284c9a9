/*
 * Acts on the option the user picked in a row's action dialog, by comparing the picked text with
 * fixed strings. Three of the texts send a request that carries only the post id, each with its
 * own callback. The fourth opens a report dialog. The binder, bean and position stored here are
 * shared with those callbacks, which read them when the response arrives.
 */
package com.alvador.campus.android.partner.binder;

import com.alvador.campus.android.bean.bean.partner.PartnerBean;
import com.alvador.campus.android.partner.bean.c2s.C2sDelApplyPartner;

import app.dialog.ChoiceDialog;
import app.dialog.ReportDialog;
import app.api.ApiHub;
import app.partner.PartnerService;

class PartnerActionListener implements ChoiceDialog.ItemClickListener {
    final PartnerBinder binder;
    final PartnerBean bean;
    final int position;

    PartnerActionListener(PartnerBinder binder, PartnerBean bean, int position) {
        this.binder = binder;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onItemClick(ChoiceDialog dialog, String text, int index) {
        if ("\u505c\u6b62".equals(text)) {
            C2sDelApplyPartner data = new C2sDelApplyPartner();
            data.setPartnerPostId(bean.getPartnerPostId());
            // Passing false to each callback's constructor sets its showToast flag off. The
            // callbacks show their own success toasts.
            ApiHub.getApi(PartnerService.class).stopPartner(data).enqueue(new StopPartnerCallback(this, false));
        } else if ("\u5220\u9664".equals(text)) {
            C2sDelApplyPartner data = new C2sDelApplyPartner();
            data.setPartnerPostId(bean.getPartnerPostId());
            ApiHub.getApi(PartnerService.class).deletePartner(data).enqueue(new DeletePartnerCallback(this, false, position));
        } else if ("\u4e3e\u62a5".equals(text)) {
            // ReportListener receives this listener, so the submitted report can read the row's
            // bean.
            ReportDialog.show(binder.activity, new ReportListener(this));
        } else if ("\u53d6\u6d88\u7533\u8bf7".equals(text)) {
            C2sDelApplyPartner data = new C2sDelApplyPartner();
            data.setPartnerPostId(bean.getPartnerPostId());
            ApiHub.getApi(PartnerService.class).cancelApply(data).enqueue(new CancelApplyCallback(this, false));
        }
    }
}
