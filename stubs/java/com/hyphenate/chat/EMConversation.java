// Stand-in for the Easemob IM SDK's com.hyphenate.chat.EMConversation: the messages exchanged with
// one user, group or room, and how many of them are unread.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    static EMConversationType typeOf(EMMessage.ChatType chatType) {
        switch (chatType) {
            case GroupChat:
                return EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversationType.ChatRoom;
            default:
                return EMConversationType.Chat;
        }
    }

    synchronized void appendMessage(EMMessage message) {
        messages.add(message);
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type == EMConversationType.GroupChat;
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    public synchronized void markMessageAsRead(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                message.setUnread(false);
            }
        }
    }

    /**
     * This returns every message appended to the conversation; the SDK's getAllMessages returns
     * only the messages loaded into memory, which loadMoreMsgFromDB extends.
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized void clearAllMessages() {
        messages.clear();
    }
}
