/*
 * Specializes BaseListEntity so getRecords returns a List of IMSystemMessageBean.
 */
package com.alvador.campus.android.bean.s2c;

import com.alvador.campus.android.bean.bean.IMSystemMessageBean;

import java.util.List;

public class S2cAppSystemMessage extends BaseListEntity<List<IMSystemMessageBean>> {

}
