/*
 * Pairs a topic's id with its name as two plain strings, read and written through the accessors.
 */
package com.alvador.campus.android.bean.bean.dynamic;

/**
 * Topic of a post.
 */
public class TopicBean {

    private String topicId;
    private String topicName;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
