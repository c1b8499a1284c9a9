/*
 * Holds one selectable avatar: an int id and the address of its original image, both set and read
 * through plain accessors.
 */
package com.alvador.campus.android.bean.bean;

/**
 * 趣味头像
 */
public class AnonymousAvatarBean {
    /**
     * 头像主键id
     */
    private int avatarId;

    /**
     * 头像远程地址（原始）
     */
    private String avatarUrl;

    public int getAvatarId() {
        return avatarId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarId(int avatarId) {
        this.avatarId = avatarId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
