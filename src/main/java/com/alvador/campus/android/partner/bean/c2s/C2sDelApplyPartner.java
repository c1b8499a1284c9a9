/*
 * Holds a partner post id and a reason for a request body. PartnerActionListener sets only the
 * post id when it stops, deletes or cancels, so reason stays null.
 */
package com.alvador.campus.android.partner.bean.c2s;

public class C2sDelApplyPartner {
    private String partnerPostId;
    private String reason;

    public String getPartnerPostId() {
        return partnerPostId;
    }

    public String getReason() {
        return reason;
    }

    public void setPartnerPostId(String partnerPostId) {
        this.partnerPostId = partnerPostId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
