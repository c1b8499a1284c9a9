/*
 * Holds one application record as eleven text fields with plain getters and setters and no logic.
 * Every value, including age, status and applyTime, stays a String exactly as it was set, and
 * nothing here parses, checks or defaults it.
 */
package com.alvador.campus.android.bean.bean.partner;

public class ApplyForInfoBean {

    /**
     * Identifies the applicant. It is kept apart from partnerApplyId, which identifies the
     * application record itself.
     */
    private String encUserNo;
    private String status;
    private String partnerApplyId;
    private String applyTime;
    private String avatarUrl;
    private String nickName;
    private String sex;
    /**
     * Age is stored as text, so a caller that compares or computes with it must parse it first and
     * handle null or non-numeric values.
     */
    private String age;
    private String schoolName;
    private String selfAssess;
    private String reason;


    public String getAge() {
        return age;
    }

    public String getApplyTime() {
        return applyTime;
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

    public String getPartnerApplyId() {
        return partnerApplyId;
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

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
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

    public void setPartnerApplyId(String partnerApplyId) {
        this.partnerApplyId = partnerApplyId;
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
