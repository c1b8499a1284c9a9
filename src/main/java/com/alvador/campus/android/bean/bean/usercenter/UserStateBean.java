/*
 * Describes a user's account state as strings and offers three checks that compare the state
 * against fixed values. Because only one state string is held, at most one of isNormal, isForbid
 * and isLogout can be true, and a state matching none of them makes all three false.
 */
package com.alvador.campus.android.bean.bean.usercenter;

public class UserStateBean {
    private String recordMark;
    private String state;
    private String endTime;
    private String approveType;

    /**
     * 正常
     */
    public boolean isNormal() {
        // Putting the literal first means a null state yields false instead of throwing. The match
        // is case-sensitive, so "normal" would not count; the two checks below behave the same
        // way.
        return "NORMAL".equals(state);
    }

    /**
     * 封禁
     */
    public boolean isForbid() {
        return "FORBID".equals(state);
    }

    /**
     * 注销
     */
    public boolean isLogout() {
        return "LOGOUT".equals(state);
    }

    public String getRecordMark() {
        return recordMark;
    }

    /**
     * 获取用户状态
     *
     * @return 对应用户状态
     */
    public String getState() {
        return state;
    }

    /**
     * 获取用户状态的结束时间（封禁结束时间，注销结束时间）
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * 状态审批类型
     */
    public String getApproveType() {
        return approveType;
    }

    public void setApproveType(String approveType) {
        this.approveType = approveType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRecordMark(String recordMark) {
        this.recordMark = recordMark;
    }

    public void setState(String state) {
        this.state = state;
    }
}
