/*
 * Holds one friend request entry as strings: requester details, request time and reason, the
 * record id, the user number and the request status.
 */
package com.alvador.campus.android.bean.bean;

/**
 * 申请好友列表
 */
public class ApplyFroFriendBean {

    /**
     * 头像
     */
    private String avatarUrl;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 时间
     */
    private String applyTime;

    /**
     * 性别
     */
    private String sex;

    /**
     * 年龄
     */
    private String age;

    /**
     * 申请理由
     */
    private String reason;

    /**
     * 主键ID
     */
    private String id;

    /**
     * 用户加密编号
     */
    private String encUserNo;

    /**
     * 好友状态
     */
    private String status;

    /**
     * Age is text, so any numeric comparison needs parsing by the caller.
     */
    public String getAge() {
        return age;
    }

    /**
     * The time stays a string; no date format is parsed or checked.
     */
    public String getApplyTime() {
        return applyTime;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getEncUserNo() {
        return encUserNo;
    }

    /**
     * The record id is separate from encUserNo; one identifies the request entry, the other the
     * user.
     */
    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReason() {
        return reason;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Status is free text; this class defines no allowed values.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Setters store values unchanged, with no null checks or trimming.
     */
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

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
