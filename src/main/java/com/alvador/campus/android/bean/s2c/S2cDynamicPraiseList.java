/*
 * Specializes BaseListEntity so getRecords returns a List of DynamicPraiseUserBean entries.
 */
package com.alvador.campus.android.bean.s2c;

import com.alvador.campus.android.bean.bean.dynamic.DynamicPraiseUserBean;

import java.util.List;

public class S2cDynamicPraiseList extends BaseListEntity<List<DynamicPraiseUserBean>> {

}
