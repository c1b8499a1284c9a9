/*
 * Supplies the user info string that GetUserInfoApi returns to the page unchanged.
 */
package com.alvador.campus.android.webview.userinfo;

public interface UserInfoProvider {

    //获取用户信息
    String getUserInfo();
}
