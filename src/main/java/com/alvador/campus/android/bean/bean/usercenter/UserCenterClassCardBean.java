/*
 * Exposes the encUserNo and nickname of a wrapped user-info object that is fixed at construction;
 * when that object is null, both getters return an empty string instead of throwing.
 */
package com.alvador.campus.android.bean.bean.usercenter;

import com.alvador.campus.android.bean.s2c.S2cUserInfo;

public class UserCenterClassCardBean {

    private S2cUserInfo userInfo;

    public UserCenterClassCardBean(S2cUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getEncUserNo(){
        if(userInfo == null)
            return "";
        return userInfo.getEncUserNo();
    }


    public String getNiceName() {
        if(userInfo == null)
            return "";
        return userInfo.getNickName();
    }
}
