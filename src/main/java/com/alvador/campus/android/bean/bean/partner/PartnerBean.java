/*
 * Carries one partner post together with its author's public profile. Post data such as content,
 * picture, required sex, type title and status sits beside author data such as nickname, avatar,
 * school and self assessment. All members are plain getters and setters without validation, so the
 * object reflects exactly what was last set. The two flags are primitive booleans and read false
 * until set, while every other field, including the Location reference, is null until assigned.
 */
package com.alvador.campus.android.bean.bean.partner;

import com.alvador.campus.android.bean.bean.Location;

public class PartnerBean {
    /**
     * A count held as text, with the same parsing burden as leftTimes.
     */
    private String applyNumber;
    private String avatarUrl;
    private String content;
    private String createTime;
    private String encUserNo;
    /**
     * Primitive flag, false by default; its getter uses the boolean form isExpired rather than
     * getExpired.
     */
    private boolean expired;
    /**
     * A count kept as a String; no conversion happens here, so a value like "3" must be parsed by
     * whoever does arithmetic with it.
     */
    private String leftTimes;
    /**
     * Held by reference: getLocation returns the same Location instance that was set, so changes
     * made to it through either side are shared.
     */
    private Location location;
    private String nickName;
    private String partnerPostId;
    private String picUrl;
    private String requireSex;
    private String schoolName;
    private String selfAssess;
    private String sex;
    private String status;
    private String typeTitle;
    /**
     * Primitive flag read through isMyself; an object built without calling setMyself reports
     * false.
     */
    private boolean myself;

    public String getApplyNumber() {
        return applyNumber;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEncUserNo() {
        return encUserNo;
    }

    public String getLeftTimes() {
        return leftTimes;
    }

    public Location getLocation() {
        return location;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPartnerPostId() {
        return partnerPostId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRequireSex() {
        return requireSex;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSelfAssess() {
        return selfAssess;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isMyself() {
        return myself;
    }

    public void setApplyNumber(String applyNumber) {
        this.applyNumber = applyNumber;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEncUserNo(String encUserNo) {
        this.encUserNo = encUserNo;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setLeftTimes(String leftTimes) {
        this.leftTimes = leftTimes;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setMyself(boolean myself) {
        this.myself = myself;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPartnerPostId(String partnerPostId) {
        this.partnerPostId = partnerPostId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRequireSex(String requireSex) {
        this.requireSex = requireSex;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSelfAssess(String selfAssess) {
        this.selfAssess = selfAssess;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }
}
