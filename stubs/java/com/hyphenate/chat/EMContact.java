// Stand-in for the Easemob IM SDK's com.hyphenate.chat.EMContact: a contact and the remark the
// current user gave it.
package com.hyphenate.chat;

public class EMContact {

    private final String username;
    private String remark;

    public EMContact(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
