/*
 * Pairs a dynamic id with an integer score; the score defaults to 0 and no range is checked here.
 */
package com.alvador.campus.android.bean.c2s;

public class C2sSubmitScore {
    private String dynamicId;
    private int score;

    public String getDynamicId() {
        return dynamicId;
    }

    public int getScore() {
        return score;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
