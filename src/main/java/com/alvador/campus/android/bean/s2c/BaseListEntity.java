/*
 * Holds one page of a list result: a total count, a last-page flag, a lastIndex string, a
 * highScore string and a records payload of type T. Each field is only stored and returned, and
 * nothing here computes or checks them.
 */
package com.alvador.campus.android.bean.s2c;

public class BaseListEntity<T> {

    private int total;
    private boolean lastPage;

    private String lastIndex;

    /**
     * records is typed T, not List<T>, so each subclass picks the whole payload type;
     * S2cAppSystemMessage, for example, passes List<IMSystemMessageBean>.
     */
    private T records;

    private String highScore;

    public String getHighScore() {
        return highScore;
    }

    public String getLastIndex() {
        return lastIndex;
    }

    public T getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setHighScore(String highScore) {
        this.highScore = highScore;
    }

    public void setLastIndex(String lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setRecords(T records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
