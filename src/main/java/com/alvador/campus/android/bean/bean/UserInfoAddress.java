/*
 * Holds province and city ids and names, and joins the names into one display line.
 */
package com.alvador.campus.android.bean.bean;

import android.text.TextUtils;

/**
 * 地址信息
 */
public class UserInfoAddress {
    /**
     * 市名称
     */
    private String cityName;

    /**
     * 省 主键ID
     */
    private String provinceId;

    /**
     * 市 主键ID
     */
    private String cityId;

    /**
     * 省名称
     */
    private String provinceName;

    /**
     * Ids are kept as text beside the names; getValue uses only the names.
     */
    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * Appends the province name, then a space and the city name, skipping each part that is null
     * or empty; province A with city B gives "A B", only city B gives " B", and neither gives an
     * empty string.
     */
    public String getValue() {
        StringBuilder curStringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(provinceName)) {
            curStringBuilder.append(provinceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            curStringBuilder.append(" ");
            curStringBuilder.append(cityName);
        }
        return curStringBuilder.toString();
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
