/*
 * Plain mutable holder with no validation. Both fields stay null until set, so readers must allow
 * for a missing function name or missing data.
 */
package com.alvador.campus.android.webview.bean;

/**
 * 跳转页面返回的数据: name 为要回调的js方法名, data 为回调数据
 */
public class BackResultData {

    private String name;

    private String data;

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(String data) {
        this.data = data;
    }
}
