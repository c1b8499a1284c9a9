/*
 * Holds one user row from a keyword search: user number, nickname, avatar, sex, school, dadaNo,
 * follow relation, official flag and id, all set and read through plain accessors.
 */
package com.alvador.campus.android.bean.bean;

/**
 * 说明：【查询用户搜索关键字】
 */

public class SearchUserInfoBean {

    private String encUserNo;
    private String nickName;
    private String avatarUrl;
    /**
     * Sex is stored as text with no fixed set of values.
     */
    private String sex;
    private String schoolName;
    private String dadaNo;
    /**
     * The follow relation is free text; this class defines no allowed values.
     */
    private String followRelation;
    /**
     * Primitive boolean, so official reads false when the field was never set.
     */
    private boolean official;
    /**
     * Boxed Integer, so id can be null; unboxing it into an int then throws NullPointerException.
     */
    private Integer id;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDadaNo() {
        return dadaNo;
    }

    public String getEncUserNo() {
        return encUserNo;
    }

    public String getFollowRelation() {
        return followRelation;
    }

    public Integer getId() {
        return id;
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

    public boolean isOfficial() {
        return official;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDadaNo(String dadaNo) {
        this.dadaNo = dadaNo;
    }

    public void setEncUserNo(String encUserNo) {
        this.encUserNo = encUserNo;
    }

    public void setFollowRelation(String followRelation) {
        this.followRelation = followRelation;
    }

    public void setId(Integer id) {
        this.id = id;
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
