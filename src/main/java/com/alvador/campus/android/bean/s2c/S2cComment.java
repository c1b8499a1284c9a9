/*
 * Holds one page of CommentFirstNodeBean records with page counters (total, pages, current),
 * cursor data (lastIndex, lastPage) and a highScoreIds string. All members are plain accessors
 * with no logic.
 */
package com.alvador.campus.android.bean.s2c;

import com.alvador.campus.android.bean.bean.comment.CommentFirstNodeBean;

import java.util.List;

public class S2cComment {

    /**
     * lastPage and lastIndex sit beside current and pages, so a page number and a cursor can both
     * be read from the same object; this class does not reconcile them.
     */
    private boolean lastPage;
    private String lastIndex;
    /**
     * highScoreIds is a single String, not a list, so any splitting into separate ids is left to
     * callers.
     */
    private String highScoreIds;
    private int total;
    private int pages;
    private int current;
    private List<CommentFirstNodeBean> records;

    public int getCurrent() {
        return current;
    }

    public String getHighScoreIds() {
        return highScoreIds;
    }

    public String getLastIndex() {
        return lastIndex;
    }

    public int getPages() {
        return pages;
    }

    public List<CommentFirstNodeBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setHighScoreIds(String highScoreIds) {
        this.highScoreIds = highScoreIds;
    }

    public void setLastIndex(String lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<CommentFirstNodeBean> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
