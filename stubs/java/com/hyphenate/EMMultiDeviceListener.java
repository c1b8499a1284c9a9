// Stand-in for the Easemob IM SDK's com.hyphenate.EMMultiDeviceListener: events from the user's
// other devices, delivered through MultiDeviceListenerDispatcher.
package com.hyphenate;

import com.hyphenate.chat.EMConversation;

import java.util.List;

public interface EMMultiDeviceListener {

    default void onMultiDeviceEvent(int event, String target, List<String> ext) {
    }

    default void onConversationEvent(int event, String conversationId, EMConversation.EMConversationType type) {
    }

    default void onMultiDeviceEvent(String data1, String data2) {
    }
}
