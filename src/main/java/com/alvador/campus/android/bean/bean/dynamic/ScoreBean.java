/*
 * Holds a rating block: the title, the participant count, the highest and lowest scores, the
 * average and the user's own score, each with a plain getter and setter.
 */
package com.alvador.campus.android.bean.bean.dynamic;

/**
 * Score (rating) block of a post; mine is 0 while the user has not scored.
 */
public class ScoreBean {

    private String title;
    private int participantNum;
    private int max;
    private int min;
    /**
     * The average is kept as text; nothing here computes it from max and min.
     */
    private String avg;
    /**
     * An int the data leaves unset also reads 0, which falls into the same case as not having
     * scored.
     */
    private int mine;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getParticipantNum() {
        return participantNum;
    }

    public void setParticipantNum(int participantNum) {
        this.participantNum = participantNum;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public int getMine() {
        return mine;
    }

    public void setMine(int mine) {
        this.mine = mine;
    }
}
