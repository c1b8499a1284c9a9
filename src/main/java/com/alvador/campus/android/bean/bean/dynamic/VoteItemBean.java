/*
 * Describes one vote option: its text, an optional file URL, a vote count, a percent string and a
 * mine flag, each stored and returned unchanged.
 */
package com.alvador.campus.android.bean.bean.dynamic;

public class VoteItemBean {
    private String fileUrl;

    private boolean mine;

    private int number;

    /**
     * The percent arrives as a string and is not recomputed from number here, so the two values
     * can disagree.
     */
    private String percent;

    private String text;

    public String getFileUrl() {
        return fileUrl;
    }

    public int getNumber() {
        return number;
    }

    public String getPercent() {
        return percent;
    }

    public String getText() {
        return text;
    }

    public boolean isMine() {
        return mine;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setText(String text) {
        this.text = text;
    }
}
