// Stand-in for the Easemob IM SDK's com.hyphenate.chat.EMChatManager: conversations of the
// logged-in user and message sending. A sent message is stored in the sender's conversation and a
// received, unread copy in each recipient's; when the logged-in user is a recipient, the message
// listeners get it through com.hyphenate.MessageListenerDispatcher; a recipient who is offline while
// another user is logged in gets it at their next login, as the IM service hands over what arrived
// while a user was offline (what arrives while nobody is, the backend's messages at its start, is
// kept as already received).
package com.hyphenate.chat;

import com.hyphenate.CallBackNotifier;
import com.hyphenate.EMMessageListener;
import com.hyphenate.MessageListenerDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final EMClient client;
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Sends as the message's sender (the current user unless setFrom changed it).
     */
    public void sendMessage(EMMessage message) {
        String me = client.getCurrentUser();
        if (!client.isLoggedIn()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (message.messageStatusCallback != null) {
                CallBackNotifier.notifyError(message.messageStatusCallback, EMClient.ERROR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(me);
        }
        deliver(message);
    }

    /**
     * Stores a message from its sender and hands it to its recipients (also what the IM service
     * sends for a backend, see EMRestService).
     */
    void deliver(EMMessage message) {
        String me = client.getCurrentUser();
        String from = message.getFrom();
        List<String> recipients = new ArrayList<>();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            recipients.add(message.getTo());
        } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            EMGroup group = client.groups.get(message.getTo());
            if (group == null) {
                message.setStatus(EMMessage.Status.FAIL);
                if (message.messageStatusCallback != null) {
                    CallBackNotifier.notifyError(message.messageStatusCallback, EMClient.ERROR_NOT_FOUND, "group not found");
                }
                return;
            }
            recipients.add(group.getOwner());
            recipients.addAll(group.members);
        }
        EMConversation.EMConversationType type = EMConversation.typeOf(message.getChatType());
        message.setStatus(EMMessage.Status.SUCCESS);
        client.userData(from).conversation(message.getTo(), type, true).appendMessage(message);

        List<EMMessage> received = new ArrayList<>();
        for (String recipient : recipients) {
            if (recipient == null || recipient.equals(from)) {
                continue;
            }
            EMMessage copy = message.copyForReceiver();
            EMUserData data = client.userData(recipient);
            data.conversation(copy.conversationId(), type, true).appendMessage(copy);
            if (recipient.equals(me)) {
                received.add(copy);
            } else if (me != null) {
                synchronized (data) {
                    data.offline.add(copy);
                }
            }
        }
        if (message.messageStatusCallback != null && from.equals(me)) {
            message.messageStatusCallback.onSuccess();
        }
        dispatchReceived(received);
    }

    /**
     * Hands the messages that arrived while the user was offline to the message listeners, in order.
     */
    void deliverOffline(String user) {
        EMUserData data = client.userData(user);
        List<EMMessage> received;
        synchronized (data) {
            received = new ArrayList<>(data.offline);
            data.offline.clear();
        }
        dispatchReceived(received);
    }

    private void dispatchReceived(List<EMMessage> received) {
        if (!received.isEmpty()) {
            for (EMMessageListener listener : messageListeners) {
                MessageListenerDispatcher.dispatchMessagesReceived(listener, received);
            }
        }
    }

    /**
     * The conversations are kept in memory, so there is nothing to load.
     */
    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id) {
        EMUserData data = client.currentData();
        if (data == null || id == null) {
            return null;
        }
        synchronized (data) {
            return data.conversations.get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMUserData data = client.currentData();
        if (data == null || id == null) {
            return null;
        }
        return data.conversation(id, type, createIfNotExists);
    }

    public Map<String, EMConversation> getAllConversations() {
        EMUserData data = client.currentData();
        if (data == null) {
            return new LinkedHashMap<>();
        }
        synchronized (data) {
            return new LinkedHashMap<>(data.conversations);
        }
    }

    /**
     * Conversations with messages, the latest message first.
     */
    public List<EMConversation> getAllConversationsBySort() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        return list;
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void markAllConversationsAsRead() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMUserData data = client.currentData();
        if (data == null) {
            return false;
        }
        synchronized (data) {
            return data.conversations.remove(id) != null;
        }
    }
}
