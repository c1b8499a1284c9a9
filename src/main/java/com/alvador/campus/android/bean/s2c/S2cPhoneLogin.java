/*
 * Holds a newUser flag, an encUserNo string and a token string, each with a plain getter and
 * setter and no checks.
 */
package com.alvador.campus.android.bean.s2c;

public class S2cPhoneLogin {

    /**
     * newUser is primitive and reads false until it is set.
     */
    private boolean newUser;
    private String encUserNo;
    private String token;


    public boolean isNewUser() {
        return newUser;
    }

    public String getEncUserNo() {
        return encUserNo;
    }

    public String getToken() {
        return token;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setEncUserNo(String encUserNo) {
        this.encUserNo = encUserNo;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
