package com.alvador.campus.android.bean.bean;

/**
 * IM system account: the IM user name of one notice type (system, like, comment, friend, mention, follower).
 */
public class IMSystemAccount {

    private String userType;
    private String userName;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
