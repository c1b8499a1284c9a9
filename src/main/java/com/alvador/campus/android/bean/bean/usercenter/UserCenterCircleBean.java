/*
 * Holds a list of campus circle entries behind a getter and a setter; the list stays null until
 * setList is called.
 */
package com.alvador.campus.android.bean.bean.usercenter;

import com.alvador.campus.android.bean.bean.CampusCircleInfoBean;

import java.util.List;

public class UserCenterCircleBean {

    private List<CampusCircleInfoBean> list;

    public List<CampusCircleInfoBean> getList() {
        return list;
    }

    public void setList(List<CampusCircleInfoBean> list) {
        this.list = list;
    }
}
