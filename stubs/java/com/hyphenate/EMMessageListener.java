// Stand-in for the Easemob IM SDK's com.hyphenate.EMMessageListener: message events, delivered
// through MessageListenerDispatcher.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessagePinInfo;

import java.util.List;

/**
 * Message event callbacks; implementers must supply onMessageReceived, and every other callback
 * defaults to doing nothing.
 */
public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    default void onCmdMessageReceived(List<EMMessage> messages) {
    }

    default void onMessageChanged(EMMessage message, Object change) {
    }

    default void onMessageReadAck(EMMessage message, String username, long readCount) {
    }

    default void onMessageRecalled(List<EMMessage> messages) {
    }

    default void onMessagePinChanged(String messageId, String conversationId, EMMessagePinInfo.PinOperation operation, EMMessagePinInfo pinInfo) {
    }

    default void onMessagesUpdated(List<EMMessage> messages) {
    }

    default void onMessageDelivered(List<EMMessage> messages) {
    }

    default void onMessageRead(List<EMMessage> messages) {
    }

    default void onReactionChanged(List<?> reactionChangeList) {
    }

    default void onMessagesCleared() {
    }
}
