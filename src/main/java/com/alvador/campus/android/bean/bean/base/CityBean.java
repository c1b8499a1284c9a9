/*
 * Tree node for the region list: each entry has an id, a code and a name, and cityList nests
 * further CityBean entries.
 */
package com.alvador.campus.android.bean.bean.base;

import java.util.List;

/**
 * City: a province-level entry holds its cities in cityList.
 */
public class CityBean {

    private String id;
    private String code;
    private String name;
    /**
     * The list has the same type as its parent, so the nesting depth comes from the data. A leaf's
     * list is whatever the data gives, possibly null.
     */
    private List<CityBean> cityList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }
}
