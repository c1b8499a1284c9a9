/*
 * Holds a notice's id and its text as two plain strings, read and written through the accessors.
 */
package com.alvador.campus.android.bean.s2c;

/**
 * Notice shown above the message list.
 */
public class IMNoticeConfig {

    private String id;
    private String notice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
