/*
 * Holds a page of PhotoAlbumBean records with numeric current, pages and total counters, and each
 * accessor simply stores or returns its field with no checks.
 */
package com.alvador.campus.android.bean.s2c;

import com.alvador.campus.android.bean.bean.PhotoAlbumBean;

import java.util.List;

public class S2cAlbum {

    private int current;
    private int pages;
    /**
     * records stays null until setRecords is called, so check it before iterating.
     */
    private List<PhotoAlbumBean> records;
    private int total;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<PhotoAlbumBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<PhotoAlbumBean> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
