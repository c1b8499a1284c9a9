/*
 * Holds a page of CommentSecondNodeBean records with total, current and pages counters and a
 * lastIndex string. Unlike S2cComment it has no lastPage flag, so the end of the list must be
 * judged from the counters or lastIndex.
 */
package com.alvador.campus.android.bean.s2c;

import com.alvador.campus.android.bean.bean.comment.CommentSecondNodeBean;

import java.util.List;

public class S2cSubComment {

    private int total;
    private int current;
    private int pages;
    private String lastIndex;
    /**
     * records stays null until setRecords is called, so check it before iterating.
     */
    private List<CommentSecondNodeBean> records;

    public int getCurrent() {
        return current;
    }

    public String getLastIndex() {
        return lastIndex;
    }

    public int getPages() {
        return pages;
    }

    public List<CommentSecondNodeBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setLastIndex(String lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<CommentSecondNodeBean> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }


}
