/*
 * Holds ten string fields for one record, each with a plain getter and setter. Nothing is derived,
 * validated or converted, so every value comes back exactly as it was set.
 */
package com.alvador.campus.android.bean.s2c;

public class S2cApplyFroFriendDetailBean {

    private String encUserNo;
    private String schoolName;
    private String reason;
    /**
     * sex is raw text with no mapping to fixed values in this class.
     */
    private String sex;
    /**
     * age is a String rather than a number, so callers that parse it must handle null and
     * non-numeric text themselves.
     */
    private String age;
    private String selfAssess;
    private String nickName;
    /**
     * id and encUserNo are separate fields, and neither is derived from the other here.
     */
    private String id;
    /**
     * status is kept as raw text, and no allowed values are checked in this class.
     */
    private String status;
    private String avatarUrl;

    public String getAge() {
        return age;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getEncUserNo() {
        return encUserNo;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReason() {
        return reason;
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

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setEncUserNo(String encUserNo) {
        this.encUserNo = encUserNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReason(String reason) {
        this.reason = reason;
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
}
