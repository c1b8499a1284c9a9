/*
 * Holds one count cell: a display name, two integer counts and a jump URL, set and read through
 * plain getters and setters with no checks. Fields start as null or 0 until set.
 */
package com.alvador.campus.android.binder.entity;

/**
 * One count cell of the user centre (follows, fans, likes ...).
 */
public class ControlsEntity {

    private String name;
    private int value;
    /**
     * Kept apart from value; nothing in this class relates the two counts, so callers decide how
     * each is shown.
     */
    private int newValue;
    private String jumpUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getNewValue() {
        return newValue;
    }

    public void setNewValue(int newValue) {
        this.newValue = newValue;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
