/*
 * Holds one pushed IM message for delivery to listeners: its id, receiver and sender ids, a group
 * flag and an untyped payload. Every field starts null and is assigned only through its setter.
 * group is a String rather than a boolean, and extraData must be cast by whoever reads it.
 */
package com.alvador.campus.android.common.event;

/**
 * 接收IM推送消息实体
 */
public class IMPushMsgEvent {
    private String msgId;
    /**
     * 消息接收者id
     */
    private String receive;
    /**
     * 消息发送者id
     */
    private String from;
    /**
     * 是否群聊
     */
    private String group;
    /**
     * 扩展实体数据
     */
    private Object extraData;

    public String getMsgId() {
        return msgId;
    }

    public String getReceive() {
        return receive;
    }

    public String getFrom() {
        return from;
    }

    public String getGroup() {
        return group;
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }
}
