/*
 * Carries a single flag telling receivers whether this event is a login.
 */
package com.alvador.campus.android.common.event;

public class LoginEvent {

    public boolean isLogin;

    /**
     * @param isLogin 是否是登陆
     */
    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
