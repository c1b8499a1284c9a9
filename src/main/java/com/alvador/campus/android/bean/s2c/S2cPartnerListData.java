/*
 * Holds a page of PartnerBean records with page counters (total, current, pages) and cursor data
 * (lastIndex, lastPage), and every member is a plain accessor.
 */
package com.alvador.campus.android.bean.s2c;

import com.alvador.campus.android.bean.bean.partner.PartnerBean;

import java.util.List;

public class S2cPartnerListData {

    private int total;
    private int current;
    private int pages;
    /**
     * lastPage is primitive and reads false until set, so an object that never had it filled looks
     * as though more pages remain.
     */
    private boolean lastPage;
    private String lastIndex;
    /**
     * records stays null until setRecords is called, so check it before iterating.
     */
    private List<PartnerBean> records;

    public int getCurrent() {
        return current;
    }

    public String getLastIndex() {
        return lastIndex;
    }

    public int getPages() {
        return pages;
    }

    public List<PartnerBean> getRecords() {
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

    public void setLastIndex(String lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<PartnerBean> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
