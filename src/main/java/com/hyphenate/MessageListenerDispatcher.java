/*
 * Static helpers that each pass one kind of message event straight to the matching message
 * listener method. They keep no state and add no checks, so a null listener throws
 * NullPointerException, and the raw, unchecked lists reach the listener as the same objects the
 * caller passed.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessagePinInfo;

import java.util.List;

public final class MessageListenerDispatcher {

    public static void dispatchMessagesReceived(EMMessageListener listener, List messageList) {
        listener.onMessageReceived(messageList);
    }

    public static void dispatchCmdMessagesReceived(EMMessageListener listener, List cmdArgs) {
        listener.onCmdMessageReceived(cmdArgs);
    }

    /**
     * change is typed Object, so whatever the caller supplies goes through without a cast or
     * check.
     */
    public static void dispatchMessageStatusChanged(EMMessageListener listener, EMMessage emMessage, Object change) {
        listener.onMessageChanged(emMessage, change);
    }

    /**
     * readCount is a long and is handed over as is; no range is enforced here.
     */
    public static void dispatchMessageReadAck(EMMessageListener listener, EMMessage msg, String username, long readCount) {
        listener.onMessageReadAck(msg, username, readCount);
    }

    public static void dispatchMessagesRecalled(EMMessageListener listener, List messages) {
        listener.onMessageRecalled(messages);
    }

    /**
     * The pin operation and pin info arrive separately and are forwarded in the same order, after
     * the two ids.
     */
    public static void dispatchMessagePinChanged(EMMessageListener listener, String messageId, String chatId, EMMessagePinInfo.PinOperation operation, EMMessagePinInfo msgPinInfo) {
        listener.onMessagePinChanged(messageId, chatId, operation, msgPinInfo);
    }

    public static void dispatchMessagesUpdated(EMMessageListener listener, List messages) {
        listener.onMessagesUpdated(messages);
    }

    @Deprecated
    public static void dispatchMessagesDelivered(EMMessageListener listener, List messages) {
        listener.onMessageDelivered(messages);
    }

    public static void dispatchMessagesRead(EMMessageListener listener, List messages) {
        listener.onMessageRead(messages);
    }

    public static void dispatchMessagesReactionChanged(EMMessageListener listener, List reactionInfoList) {
        listener.onReactionChanged(reactionInfoList);
    }

    public static void dispatchMessagesCleared(EMMessageListener listener) {
        listener.onMessagesCleared();
    }
}
