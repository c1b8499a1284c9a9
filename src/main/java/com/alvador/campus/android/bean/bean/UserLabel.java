/*
 * Stores a tag's text and its colour as an unparsed string. A null or malformed colour is not
 * checked here, so callers must parse it themselves.
 */
package com.alvador.campus.android.bean.bean;

import java.io.Serializable;

/**
 * User tag: name and background colour string (e.g. #FF8800).
 */
public class UserLabel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
