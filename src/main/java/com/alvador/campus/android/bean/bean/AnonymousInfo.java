/*
 * Holds a user's anonymous identity: avatar and thumbnail addresses, nickname, tag text, avatar
 * id, background colour and an on/off status. Values are stored exactly as given, with no checks,
 * and read back through plain getters.
 */
package com.alvador.campus.android.bean.bean;

/**
 * 匿名信息
 */
public class AnonymousInfo {
    /**
     * 匿名头像
     */
    private String anonymousAvatarUrl;

    /**
     * 匿名头像缩略图
     */
    private String anonymousThumbnailAvatarUrl;

    /**
     * 匿名昵称
     */
    private String anonymousNickName;

    /**
     * 匿名状态
     */
    private boolean anonymousStatus;

    /**
     * 匿名个性标签
     */
    private String anonymousSelfAssess;

    /**
     * 匿名基础头像表主键id
     */
    private String anonymousAvatarId;

    /**
     * 匿名头像背景色
     */
    private String anonymousAvatarColor;

    public String getAnonymousAvatarColor() {
        return anonymousAvatarColor;
    }

    /**
     * The avatar id is a String here while AnonymousAvatarBean uses an int, so comparing the two
     * needs a conversion.
     */
    public String getAnonymousAvatarId() {
        return anonymousAvatarId;
    }

    public String getAnonymousAvatarUrl() {
        return anonymousAvatarUrl;
    }

    public String getAnonymousNickName() {
        return anonymousNickName;
    }

    public String getAnonymousSelfAssess() {
        return anonymousSelfAssess;
    }

    /**
     * The thumbnail address is stored separately from the full avatar address, so either may be
     * null while the other is set.
     */
    public String getAnonymousThumbnailAvatarUrl() {
        return anonymousThumbnailAvatarUrl;
    }

    /**
     * Reads false until set, since the field is a primitive boolean.
     */
    public boolean isAnonymousStatus() {
        return anonymousStatus;
    }

    /**
     * Any string is accepted; no colour format is enforced here.
     */
    public void setAnonymousAvatarColor(String anonymousAvatarColor) {
        this.anonymousAvatarColor = anonymousAvatarColor;
    }

    public void setAnonymousAvatarId(String anonymousAvatarId) {
        this.anonymousAvatarId = anonymousAvatarId;
    }

    public void setAnonymousAvatarUrl(String anonymousAvatarUrl) {
        this.anonymousAvatarUrl = anonymousAvatarUrl;
    }

    public void setAnonymousNickName(String anonymousNickName) {
        this.anonymousNickName = anonymousNickName;
    }

    public void setAnonymousSelfAssess(String anonymousSelfAssess) {
        this.anonymousSelfAssess = anonymousSelfAssess;
    }

    public void setAnonymousStatus(boolean anonymousStatus) {
        this.anonymousStatus = anonymousStatus;
    }

    public void setAnonymousThumbnailAvatarUrl(String anonymousThumbnailAvatarUrl) {
        this.anonymousThumbnailAvatarUrl = anonymousThumbnailAvatarUrl;
    }
}
