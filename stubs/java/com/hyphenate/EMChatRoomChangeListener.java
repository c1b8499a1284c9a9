// Stand-in for the Easemob IM SDK's com.hyphenate.EMChatRoomChangeListener: chat room events,
// delivered through ChatRoomListenerDispatcher.
package com.hyphenate;

import com.hyphenate.chat.EMChatRoom;

import java.util.List;
import java.util.Map;

/**
 * Chat room event callbacks; every one defaults to doing nothing.
 */
public interface EMChatRoomChangeListener {

    default void onMembersAdded(String roomId, List<String> members, String inviter) {
    }

    default void onAttributesChanged(String roomId, Map<String, String> attributes, String from) {
    }

    default void onAnnouncementChanged(String roomId, String announcement) {
    }

    default void onAdminChanged(String roomId, String admin, String operator) {
    }

    default void onRoomChanged(EMChatRoom room) {
    }
}
