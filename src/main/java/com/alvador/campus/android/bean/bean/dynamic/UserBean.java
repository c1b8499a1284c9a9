/*
 * Holds a user's display data: two avatar URLs, nickname, sex, school name, an encUserNo string,
 * an official flag and three anonymous-display fields. Except for isAnonymous, every method stores
 * or returns one field as given, so anonymity is worked out from data rather than kept as a flag.
 */
package com.alvador.campus.android.bean.bean.dynamic;

import android.text.TextUtils;

public class UserBean {

    private String avatarUrl;

    private String avatarThumbnailUrl;

    private String nickName;

    private String encUserNo;

    private String sex;

    private boolean official;

    /**
     * This field and the other two anonymous ones together drive isAnonymous, so clearing only one
     * of them does not make the user non-anonymous.
     */
    private String anonymousAvatarBgColor;

    private String anonymousAvatarId;

    private String anonymousNickName;

    private String schoolName;

    /**
     * The no-argument constructor leaves every string null and official false; only the setters
     * fill in values.
     */
    public UserBean(){
    }

    public String getAnonymousAvatarBgColor() {
        return anonymousAvatarBgColor;
    }

    public String getAnonymousAvatarId() {
        return anonymousAvatarId;
    }

    public String getAnonymousNickName() {
        return anonymousNickName;
    }

    public String getAvatarThumbnailUrl() {
        return avatarThumbnailUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getEncUserNo() {
        return encUserNo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSchoolName() {
        return schoolName;
    }
    public String getSex() {
        return sex;
    }

    /**
     * True when any of the three anonymous fields holds text. TextUtils.isEmpty treats null and
     * the empty string alike, so a user whose three fields are all null or empty is not anonymous,
     * while setting only a one-character nickname is enough to return true.
     */
    public boolean isAnonymous() {
        return !TextUtils.isEmpty(anonymousAvatarBgColor) || !TextUtils.isEmpty(anonymousNickName) || !TextUtils.isEmpty(anonymousAvatarId);
    }

    /**
     * 是否是官方账号
     */
    public boolean isOfficial() {
        return official;
    }

    public void setAnonymousAvatarBgColor(String anonymousAvatarBgColor) {
        this.anonymousAvatarBgColor = anonymousAvatarBgColor;
    }

    public void setAnonymousAvatarId(String anonymousAvatarId) {
        this.anonymousAvatarId = anonymousAvatarId;
    }

    public void setAnonymousNickName(String anonymousNickName) {
        this.anonymousNickName = anonymousNickName;
    }

    public void setAvatarThumbnailUrl(String avatarThumbnailUrl) {
        this.avatarThumbnailUrl = avatarThumbnailUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setEncUserNo(String encUserNo) {
        this.encUserNo = encUserNo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
