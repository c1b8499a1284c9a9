/*
 * Carries the phone number, the auth code entered for it and a thirdId, all as unchecked strings;
 * nothing here validates the number or the code format.
 */
package com.alvador.campus.android.bean.c2s;

public class C2sPhoneLogin {
    private String authCode;
    private String phoneNumber;
    private String thirdId;


    public String getAuthCode() {
        return authCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }
}
