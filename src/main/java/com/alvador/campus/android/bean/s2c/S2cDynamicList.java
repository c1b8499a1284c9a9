/*
 * Specializes BaseListEntity so getRecords returns a List of DynamicInfoBean.
 */
package com.alvador.campus.android.bean.s2c;

import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;

import java.util.List;

public class S2cDynamicList extends BaseListEntity<List<DynamicInfoBean>> {

}
