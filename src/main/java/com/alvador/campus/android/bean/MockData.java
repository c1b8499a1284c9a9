/*
 * Builds a fixed sample list of five schools that sets only the name on each SchoolInfoBean.
 */
package com.alvador.campus.android.bean;

import com.alvador.campus.android.bean.bean.SchoolInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据模拟
 */
public class MockData {

    //模拟数据-学校列表
    public static List<SchoolInfoBean> getSchoolList() {
        SchoolInfoBean info = new SchoolInfoBean();
        info.setSchoolName("北京大学");

        SchoolInfoBean info1 = new SchoolInfoBean();
        info1.setSchoolName("清华大学");

        SchoolInfoBean info2 = new SchoolInfoBean();
        info2.setSchoolName("浙江大学");

        SchoolInfoBean info3 = new SchoolInfoBean();
        info3.setSchoolName("河南大学");

        SchoolInfoBean info4 = new SchoolInfoBean();
        info4.setSchoolName("山东蓝翔");
        // A new list is built on each call, so a caller may change it without affecting later
        // calls; the order is always as added.
        List<SchoolInfoBean> list = new ArrayList<>();
        list.add(info);
        list.add(info1);
        list.add(info2);
        list.add(info3);
        list.add(info4);
        return list;
    }
}
