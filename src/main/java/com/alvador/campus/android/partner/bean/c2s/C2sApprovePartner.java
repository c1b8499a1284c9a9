/*
 * Holds a partner application id and a status string for a request body. Both fields start null
 * and are filled only through the setters.
 */
package com.alvador.campus.android.partner.bean.c2s;

public class C2sApprovePartner {
    private String partnerApplyId;
    private String status;

    public String getPartnerApplyId() {
        return partnerApplyId;
    }

    public String getStatus() {
        return status;
    }

    public void setPartnerApplyId(String partnerApplyId) {
        this.partnerApplyId = partnerApplyId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
