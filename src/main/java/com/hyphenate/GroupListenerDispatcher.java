/*
 * Static helpers that each relay one group change event to a group listener, passing arguments
 * unchanged and keeping no state.
 */
package com.hyphenate;

import com.hyphenate.chat.EMGroup;

import java.util.Map;

public final class GroupListenerDispatcher {

    public static void dispatchGroupUpdated(EMGroupChangeListener listener, EMGroup group, boolean fromCreate) {
        listener.onGroupUpdated(group, fromCreate);
    }

    public static void dispatchGroupInviteEvent(EMGroupChangeListener listener, String groupId, String inviter, String message, String extra, String groupName) {
        listener.onGroupInviteEvent(groupId, inviter, message, extra, groupName);
    }

    public static void dispatchGroupJoined(EMGroupChangeListener listener, EMGroup group) {
        listener.onGroupJoined(group);
    }

    /**
     * Arguments keep their order; extInfo is a raw Map, so its key and value types are not checked
     * here.
     */
    public static void dispatchGroupEventWithExtension(EMGroupChangeListener listener, String groupId, String event, Map extInfo, String message) {
        listener.onGroupEvent(groupId, event, extInfo, message);
    }
}
