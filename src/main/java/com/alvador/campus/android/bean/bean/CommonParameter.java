/*
 * Serializable pair of page id and data string, distinct from the CommonParameter in the bean
 * package, which holds a page parameter instead.
 */
package com.alvador.campus.android.bean.bean;

import java.io.Serializable;

public class CommonParameter implements Serializable {
    private static final long serialVersionUID = -3182451818943884890L;
    private String data;
    private String pageId;

    public String getData() {
        return data;
    }

    public String getPageId() {
        return pageId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
