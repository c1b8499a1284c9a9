/*
 * Collects a user's profile values in one object. The public profile has fields such as nickname,
 * avatar id, self assessment, address, school, sex, birthday and background picture id. A parallel
 * anonymous profile has its own nickname, avatar id, self assessment and avatar color. Every field
 * starts null and changes only through its setter, and no field is validated or converted.
 */
package com.alvador.campus.android.bean.c2s;

import java.util.List;

public class C2sSetUserInfoBean {

    private String nickName;
    private String avatarId;
    /**
     * The anonymous fields are separate from their public counterparts, so setting nickName leaves
     * anonymousNickName unchanged, and the reverse holds too.
     */
    private String anonymousNickName;
    private String anonymousAvatarId;
    private String anonymousSelfAssess;
    private String anonymousAvatarColor;
    private String selfAssess;
    private String address;
    private String school;
    private String sex;
    /**
     * Held by reference: setLabel stores the caller's list itself and getLabel returns that same
     * list, so later changes to it are visible here.
     */
    private List<String> label;
    /**
     * Stored as a string, so any date format must be applied before setBirthday is called.
     */
    private String birthday;
    private String bgPicId;

    public String getAddress() {
        return address;
    }

    public String getAnonymousAvatarColor() {
        return anonymousAvatarColor;
    }

    public String getAnonymousAvatarId() {
        return anonymousAvatarId;
    }

    public String getAnonymousNickName() {
        return anonymousNickName;
    }

    public String getAnonymousSelfAssess() {
        return anonymousSelfAssess;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getBgPicId() {
        return bgPicId;
    }

    public String getBirthday() {
        return birthday;
    }

    public List<String> getLabel() {
        return label;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSchool() {
        return school;
    }

    public String getSelfAssess() {
        return selfAssess;
    }

    public String getSex() {
        return sex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnonymousAvatarColor(String anonymousAvatarColor) {
        this.anonymousAvatarColor = anonymousAvatarColor;
    }

    public void setAnonymousAvatarId(String anonymousAvatarId) {
        this.anonymousAvatarId = anonymousAvatarId;
    }

    public void setAnonymousNickName(String anonymousNickName) {
        this.anonymousNickName = anonymousNickName;
    }

    public void setAnonymousSelfAssess(String anonymousSelfAssess) {
        this.anonymousSelfAssess = anonymousSelfAssess;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public void setBgPicId(String bgPicId) {
        this.bgPicId = bgPicId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSelfAssess(String selfAssess) {
        this.selfAssess = selfAssess;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
