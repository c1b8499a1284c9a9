/*
 * Pairs a type number with an arbitrary data object and an item title for one grouped list entry.
 */
package com.alvador.campus.android.bean;

/**
 * 发现-组
 */
public class CampusGroup {
    public int discoverType;
    private Object data;
    private String itemTitle;

    public CampusGroup(int discoverType) {
        // The shorter constructors fill in type 0, null data and an empty title.
        this(discoverType, null, "");
    }

    public CampusGroup(Object data) {
        this(0, data, "");
    }

    public CampusGroup(int discoverType, Object data) {
        this(discoverType, data, "");
    }

    public CampusGroup(int discoverType, Object data, String itemTitle) {
        this.discoverType = discoverType;
        this.data = data;
        this.itemTitle = itemTitle;
    }

    public Object getData() {
        return data;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }
}
