/*
 * Holds one address string, which reads null until setAddress is called.
 */
package com.alvador.campus.android.bean.bean;

/**
 * Place of a partner post.
 */
public class Location {

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
