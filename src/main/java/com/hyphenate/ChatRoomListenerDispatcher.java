/*
 * Static helpers that each pass their arguments straight to one chat room listener method. They
 * add no checks, ordering or shared state, so a null listener throws NullPointerException at the
 * call.
 */
package com.hyphenate;

import com.hyphenate.chat.EMChatRoom;

import java.util.List;
import java.util.Map;

public final class ChatRoomListenerDispatcher {

    /**
     * The members list is a raw List passed as is, so its element type is not checked here.
     */
    public static void dispatchMembersAdded(EMChatRoomChangeListener listener, String roomId, List members, String inviter) {
        listener.onMembersAdded(roomId, members, inviter);
    }

    /**
     * The attributes map is raw and reaches the listener as the same object the caller passed.
     */
    public static void dispatchAttributesChanged(EMChatRoomChangeListener listener, String roomId, Map attributes, String from) {
        listener.onAttributesChanged(roomId, attributes, from);
    }

    @Deprecated
    public static void dispatchAnnouncementChanged(EMChatRoomChangeListener listener, String roomId, String announcement) {
        listener.onAnnouncementChanged(roomId, announcement);
    }

    public static void dispatchAdminChanged(EMChatRoomChangeListener listener, String roomId, String admin, String operator) {
        listener.onAdminChanged(roomId, admin, operator);
    }

    public static void dispatchRoomChanged(EMChatRoomChangeListener listener, EMChatRoom room) {
        listener.onRoomChanged(room);
    }
}
