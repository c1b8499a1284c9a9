package com.hyphenate;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessagePinInfo;

import java.util.List;

/**
 * Stateless static forwarders to an EMMessageListener. The List parameters are raw, so element
 * types are not checked at compile time.
 */
public final class MessageListenerDispatcher {

    public static void dispatchMessagesReceived(EMMessageListener listener, List messageList) {
    }

    public static void dispatchCmdMessagesReceived(EMMessageListener listener, List cmdArgs) {
    }

    /**
     * change is typed as Object, so any value compiles here.
     */
    public static void dispatchMessageStatusChanged(EMMessageListener listener, EMMessage emMessage, Object change) {
    }

    /**
     * readCount is a long, so counts beyond int range are accepted.
     */
    public static void dispatchMessageReadAck(EMMessageListener listener, EMMessage msg, String username, long readCount) {
    }

    public static void dispatchMessagesRecalled(EMMessageListener listener, List messages) {
    }

    public static void dispatchMessagePinChanged(EMMessageListener listener, String messageId, String chatId, EMMessagePinInfo.PinOperation operation, EMMessagePinInfo msgPinInfo) {
    }

    public static void dispatchMessagesUpdated(EMMessageListener listener, List messages) {
    }

    @Deprecated
    public static void dispatchMessagesDelivered(EMMessageListener listener, List messages) {
    }

    public static void dispatchMessagesRead(EMMessageListener listener, List messages) {
    }

    public static void dispatchMessagesReactionChanged(EMMessageListener listener, List reactionInfoList) {
    }

    public static void dispatchMessagesCleared(EMMessageListener listener) {
    }
}
