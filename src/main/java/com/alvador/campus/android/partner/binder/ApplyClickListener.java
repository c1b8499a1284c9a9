/*
 * Handles taps on a row's status icon. A logged-out user is sent to login. A logged-in user
 * reaches the apply dialog only when the post is "APPLICABLE", the sex requirement matches and the
 * registry filter does not accept the author. ApplySuccessCallback, attached to the dialog, reads
 * the binder and holder kept here to mark the row as applied.
 */
package com.alvador.campus.android.partner.binder;

import android.text.TextUtils;
import android.view.View;

import com.alvador.campus.android.bean.bean.partner.PartnerBean;
import com.alvador.campus.android.utils.CallbackRegistry;
import com.alvador.campus.android.utils.ToastUtils;

import app.launch.RouteLinks;
import app.user.session.UserSession;
import app.partner.dialog.ApplyDialog;

class ApplyClickListener implements View.OnClickListener {
    final PartnerBinder binder;
    final PartnerBean bean;
    final PartnerBinder.ViewHolder holder;

    ApplyClickListener(PartnerBinder binder, PartnerBean bean, PartnerBinder.ViewHolder holder) {
        this.binder = binder;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isLoggedOut()) {
            RouteLinks.openLogin(binder.activity);
        } else {
            // Any other status, including null, "APPLIED" or "PASSED", makes the tap a silent
            // no-op, so an application that was already sent cannot be sent again from the row.
            if (!"APPLICABLE".equals(bean.getStatus())) {
                return;
            }

            // A blank or "NO_LIMIT" requirement lets everyone through; otherwise the user's sex
            // must equal it exactly. Example: with requirement "FEMALE" and user sex "MALE" the
            // check fails, the else branch below shows the second message, and the method returns.
            if (!TextUtils.isEmpty(bean.getRequireSex()) && !"NO_LIMIT".equals(bean.getRequireSex()) && !TextUtils.equals(UserSession.getUserInfo().getSex(), bean.getRequireSex())) {
                // Only "MALE" picks the first message; every other required value falls to the
                // second.
                if("MALE".equals(bean.getRequireSex())) {
                    ToastUtils.showText("\u53ea\u5141\u8bb8\u7537\u751f\u7533\u8bf7");
                }else {
                    ToastUtils.showText("\u53ea\u5141\u8bb8\u5973\u751f\u7533\u8bf7");
                }
                return;
            }

            // already friends: chat directly instead of applying
            if (CallbackRegistry.filter != null && CallbackRegistry.filter.accept(bean.getEncUserNo())) {
                ToastUtils.showText("\u4f60\u4eec\u5df2\u7ecf\u662f\u597d\u53cb\u5173\u7cfb\u4e86\uff0c\u76f4\u63a5\u53d1\u8d77\u804a\u5929\u5427\uff01");
                return;
            }

            // The dialog gets the whole bean and is shown only after all three checks above pass.
            ApplyDialog applyDialog = new ApplyDialog(binder.activity, bean);
            applyDialog.setOnApplySuccessListener(new ApplySuccessCallback(this));
            applyDialog.show();
        }
    }
}
