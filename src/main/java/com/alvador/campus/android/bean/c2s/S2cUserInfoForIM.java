/*
 * Bundles a user-info object with a default school entry. Both are held by reference and start
 * null, so callers must check each before use.
 */
package com.alvador.campus.android.bean.c2s;

import com.alvador.campus.android.bean.bean.UserSchoolBean;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;

public class S2cUserInfoForIM {
    private S2cUserInfo userInfo;
    private UserSchoolBean defaultSchool;

    public UserSchoolBean getDefaultSchool() {
        return defaultSchool;
    }

    public S2cUserInfo getUserInfo() {
        return userInfo;
    }

    public void setDefaultSchool(UserSchoolBean defaultSchool) {
        this.defaultSchool = defaultSchool;
    }

    public void setUserInfo(S2cUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
