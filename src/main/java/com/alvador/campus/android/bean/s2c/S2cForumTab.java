/*
 * Holds one section's id and display name as strings, with plain accessors and no checks.
 */
package com.alvador.campus.android.bean.s2c;

/**
 * Forum section of a school.
 */
public class S2cForumTab {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
