// Stand-in for the Easemob IM SDK's com.hyphenate.EMGroupChangeListener: group events, delivered
// through GroupListenerDispatcher.
package com.hyphenate;

import com.hyphenate.chat.EMGroup;

import java.util.Map;

public interface EMGroupChangeListener {

    default void onGroupUpdated(EMGroup group, boolean fromCreate) {
    }

    default void onGroupInviteEvent(String groupId, String inviter, String message, String extra, String groupName) {
    }

    default void onGroupJoined(EMGroup group) {
    }

    default void onGroupEvent(String groupId, String event, Map<String, Object> extInfo, String message) {
    }
}
