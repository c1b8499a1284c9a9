// Stand-in for the Easemob UI kit's com.hyphenate.easeui.model.EaseProfile: how a user (or group)
// is shown: name, avatar and the current user's remark.
package com.hyphenate.easeui.model;

import android.text.TextUtils;

public class EaseProfile {

    private final String id;
    private String name;
    private String avatar;
    private String remark;

    public EaseProfile(String id) {
        this(id, null, null);
    }

    public EaseProfile(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * The name, or the id when there is no name.
     */
    public String getNotEmptyName() {
        return TextUtils.isEmpty(name) ? id : name;
    }

    /**
     * The remark, or else the name, or else the id.
     */
    public String getRemarkOrName() {
        return TextUtils.isEmpty(remark) ? getNotEmptyName() : remark;
    }
}
