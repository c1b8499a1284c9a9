/*
 * Holds parameters for a query about another user: that user's number, a lastIndex string, and an
 * int page that reads 0 until setPage is called.
 */
package com.alvador.campus.android.bean.c2s;

public class TestQueryMap {
    private String otherUserNo;
    private String lastIndex;
    private int page;

    public String getLastIndex() {
        return lastIndex;
    }

    public String getOtherUserNo() {
        return otherUserNo;
    }

    public int getPage() {
        return page;
    }

    public void setLastIndex(String lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void setOtherUserNo(String otherUserNo) {
        this.otherUserNo = otherUserNo;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
