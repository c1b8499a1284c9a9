/*
 * Holds one liking user's profile as plain data: age, avatar URL, nickname, relation,
 * self-assessment, sex and an encUserNo string, each passed through its accessor unchanged. These
 * are the entries that DynamicInfoBean's liker list holds and caps at seven on read.
 */
package com.alvador.campus.android.bean.bean.dynamic;

public class DynamicPraiseUserBean {
    /**
     * Age is a primitive int, so a missing value reads as 0 and looks the same as a real zero,
     * while the string fields read as null instead.
     */
    private int age;
    private String avatarUrl;
    private String encUserNo;
    private String nickName;
    /**
     * The relation is kept as a raw string; unlike DynamicInfoBean, this class offers no boolean
     * check over it.
     */
    private String relation;
    private String selfAssess;
    private String sex;

    public int getAge() {
        return age;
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

    public String getRelation() {
        return relation;
    }

    public String getSelfAssess() {
        return selfAssess;
    }

    public String getSex() {
        return sex;
    }

    public void setAge(int age) {
        this.age = age;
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

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setSelfAssess(String selfAssess) {
        this.selfAssess = selfAssess;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
