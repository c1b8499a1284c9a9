// Stand-in for the Easemob IM SDK's com.hyphenate.chat.EMMessage: one message with its body,
// sender, recipient, direction, status and read state.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.UUID;

public class EMMessage {

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private String msgId = UUID.randomUUID().toString();
    private long msgTime = System.currentTimeMillis();
    private EMMessageBody body;
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private Direct direct = Direct.SEND;
    private Status status = Status.CREATE;
    private boolean unread;
    EMCallBack messageStatusCallback;

    /**
     * A text message from the current user to a user (or, after setChatType, to a group).
     */
    public static EMMessage createTextSendMessage(String content, String to) {
        EMMessage message = new EMMessage();
        message.body = new EMTextMessageBody(content);
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        return message;
    }

    /**
     * The copy a recipient keeps: same id, time, body and addresses, received and unread.
     */
    EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage();
        copy.msgId = msgId;
        copy.msgTime = msgTime;
        copy.body = body;
        copy.from = from;
        copy.to = to;
        copy.chatType = chatType;
        copy.direct = Direct.RECEIVE;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setBody(EMMessageBody body) {
        this.body = body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    /**
     * The peer of a one-to-one chat (the recipient of a sent message, the sender of a received
     * one), or the group or room id.
     */
    public String conversationId() {
        if (chatType != ChatType.Chat) {
            return to;
        }
        return direct == Direct.SEND ? to : from;
    }
}
