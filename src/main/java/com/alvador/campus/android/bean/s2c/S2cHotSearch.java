/*
 * Holds one topic entry as five Strings: name, id, score, tag and tone, each only stored and
 * returned. Its shape matches S2cHotDiscuss.
 */
package com.alvador.campus.android.bean.s2c;

public class S2cHotSearch {

    private String topicName;
    private String topicId;
    /**
     * score is kept as text, so numeric ordering needs parsing by the caller, and a null or
     * non-numeric score is not guarded here.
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
