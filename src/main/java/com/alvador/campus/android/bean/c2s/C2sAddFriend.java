/*
 * Request body for a friend request: the target's encUserNo, a remark and the reason text, each
 * set by the caller before sending.
 */
package com.alvador.campus.android.bean.c2s;

/**
 * Friend request.
 */
public class C2sAddFriend {

    private String encUserNo;
    private String remark;
    private String reason;

    public String getEncUserNo() {
        return encUserNo;
    }

    public void setEncUserNo(String encUserNo) {
        this.encUserNo = encUserNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
