/*
 * Wraps a list of user labels, filled either through the one-argument constructor or later through
 * setList; the no-argument constructor leaves the list null.
 */
package com.alvador.campus.android.bean.bean.usercenter;

import com.alvador.campus.android.bean.bean.UserLabel;

import java.util.List;

public class UserCenterBinderTagBean {

    public UserCenterBinderTagBean() {
    }

    public UserCenterBinderTagBean(List<UserLabel> list) {
        this.list = list;
    }

    private List<UserLabel> list;

    public List<UserLabel> getList() {
        return list;
    }

    public void setList(List<UserLabel> list) {
        this.list = list;
    }
}
