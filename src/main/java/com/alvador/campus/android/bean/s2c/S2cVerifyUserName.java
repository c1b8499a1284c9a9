/*
 * Holds a single boolean result, which reads false when the data leaves it unset.
 */
package com.alvador.campus.android.bean.s2c;

/**
 * Nickname check result.
 */
public class S2cVerifyUserName {

    private boolean verify;

    public boolean isVerify() {
        return verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }
}
