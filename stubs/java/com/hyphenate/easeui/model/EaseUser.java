// Stand-in for the Easemob UI kit's com.hyphenate.easeui.model.EaseUser: a contact as the kit's
// lists hold it.
package com.hyphenate.easeui.model;

public class EaseUser {

    private final String userId;
    private String nickname;
    private String avatar;
    private String remark;

    public EaseUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
