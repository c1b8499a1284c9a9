/*
 * Generic page holder with a lastIndex string, a lastPage flag and a List<T> of records. Unlike
 * BaseListEntity it fixes records to a List and has no total count.
 */
package com.alvador.campus.android.bean.s2c;

import java.util.List;

public class S2cBaseData<T> {

    private String lastIndex;
    private boolean lastPage;
    private List<T> records;


    public String getLastIndex() {
        return lastIndex;
    }

    public List<T> getRecords() {
        return records;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastIndex(String lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

}
