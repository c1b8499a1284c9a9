/*
 * Wraps the top-level CityBean list. Each entry may nest further cities, so this list is the root
 * of that tree.
 */
package com.alvador.campus.android.bean.s2c;

import com.alvador.campus.android.bean.bean.base.CityBean;
import java.util.List;

/**
 * All cities.
 */
public class S2cCityData {

    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }
}
