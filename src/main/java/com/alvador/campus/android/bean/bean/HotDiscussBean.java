/*
 * Wraps a list of S2cHotDiscuss entries; the getter returns the stored list itself, or null if
 * never set.
 */
package com.alvador.campus.android.bean.bean;

import com.alvador.campus.android.bean.s2c.S2cHotDiscuss;

import java.util.List;

/**
 * 热议内容
 */
public class HotDiscussBean {
    private List<S2cHotDiscuss> list;

    public List<S2cHotDiscuss> getList() {
        return list;
    }

    public void setList(List<S2cHotDiscuss> list) {
        this.list = list;
    }
}
