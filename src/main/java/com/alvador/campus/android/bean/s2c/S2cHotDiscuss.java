/*
 * Holds one topic entry as five Strings: name, id, score, tag and tone, each with a plain getter
 * and setter. Its shape is the same as S2cHotSearch.
 */
package com.alvador.campus.android.bean.s2c;

public class S2cHotDiscuss {

    private String topicName;
    private String topicId;
    /**
     * score is text, so sorting or ranking by it means the caller parses it first, and null or
     * non-numeric values are not handled here.
     */
    private String score;
    private String tag;
    private String tone;

    public String getScore() {
        return score;
    }

    public String getTag() {
        return tag;
    }

    public String getTone() {
        return tone;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTone(String tone) {
        this.tone = tone;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
