/*
 * Pairs an S2cUserInfo with a default school and stores both as plain references. Unlike
 * S2cMineUserCenter, defaultSchool here is a UserSchoolBean, and there is no anonymous-info or
 * follow logic.
 */
package com.alvador.campus.android.bean.s2c;

import com.alvador.campus.android.bean.bean.UserSchoolBean;

/**
 * description: 个人中心 基本信息
 */
public class S2cUserCenter {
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
