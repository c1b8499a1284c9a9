/*
 * Holds a page id and a page parameter as plain strings; IMSystemMessageBean carries one as the
 * jump target of a notice.
 */
package com.alvador.campus.android.bean;

/**
 * 公用的传参格式
 */
public class CommonParameter {

    /**
     * 页面标记
     */
    private String pageId;
    /**
     * 页面传参
     */
    private String pageParameter;

    public String getPageId() {
        return pageId;
    }

    public String getPageParameter() {
        return pageParameter;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageParameter(String pageParameter) {
        this.pageParameter = pageParameter;
    }
}
