/*
 * Holds a post's address, city name and coordinates, each as a string set and read through
 * accessors.
 */
package com.alvador.campus.android.bean.bean.dynamic;

/**
 * Place of a post.
 */
public class LocationBean {

    private String address;
    private String cityName;
    /**
     * The coordinates stay text, so callers must parse them. Double.parseDouble throws on an empty
     * value and on null.
     */
    private String latitude;
    private String longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
