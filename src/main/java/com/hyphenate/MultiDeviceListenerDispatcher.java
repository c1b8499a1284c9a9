/*
 * Static helpers that relay multi-device events to a multi-device listener without checks or
 * state.
 */
package com.hyphenate;

import com.hyphenate.chat.EMConversation;

import java.util.List;

public final class MultiDeviceListenerDispatcher {

    public static void dispatchMultiDeviceEventWithList(EMMultiDeviceListener listener, int event, String target, List ext) {
        listener.onMultiDeviceEvent(event, target, ext);
    }

    public static void dispatchConversationEvent(EMMultiDeviceListener listener, int event, String conversationId, EMConversation.EMConversationType type) {
        listener.onConversationEvent(event, conversationId, type);
    }

    /**
     * Reaches the two-string onMultiDeviceEvent overload, which is distinct from the one taking an
     * event code, a target and a list.
     */
    public static void dispatchMultiDeviceEvent(EMMultiDeviceListener listener, String data1, String data2) {
        listener.onMultiDeviceEvent(data1, data2);
    }
}
