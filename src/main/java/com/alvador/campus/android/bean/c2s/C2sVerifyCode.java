/*
 * Carries only the phone number. The no-argument constructor also allows creating it first and
 * setting the field afterwards.
 */
package com.alvador.campus.android.bean.c2s;

/**
 * SMS code request for a phone number.
 */
public class C2sVerifyCode {

    private String phone;

    public C2sVerifyCode() {
    }

    public C2sVerifyCode(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
