// Stand-in for the Easemob IM SDK's com.hyphenate.chat.EMGroupManager: the groups the logged-in
// user owns or belongs to. Group events go through com.hyphenate.GroupListenerDispatcher.
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.GroupListenerDispatcher;
import com.hyphenate.ValueCallBackNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {

    private final EMClient client;
    private final List<EMGroupChangeListener> groupChangeListeners = new CopyOnWriteArrayList<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !groupChangeListeners.contains(listener)) {
            groupChangeListeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        groupChangeListeners.remove(listener);
    }

    /**
     * The groups are kept in memory, so there is nothing to load.
     */
    public void loadAllGroups() {
    }

    public EMGroup getGroup(String groupId) {
        synchronized (client.groups) {
            return groupId == null ? null : client.groups.get(groupId);
        }
    }

    public List<EMGroup> getAllGroups() {
        List<EMGroup> list = new ArrayList<>();
        String me = client.getCurrentUser();
        if (me == null) {
            return list;
        }
        synchronized (client.groups) {
            for (EMGroup group : client.groups.values()) {
                if (me.equals(group.getOwner()) || group.members.contains(me)) {
                    list.add(group);
                }
            }
        }
        return list;
    }

    /**
     * Counts the in-memory groups and calls back on the caller's thread, unlike the SDK, which
     * asks the server in the background.
     */
    public void asyncGetJoinedGroupsCountFromServer(EMValueCallBack<Integer> callback) {
        if (!client.isLoggedIn()) {
            ValueCallBackNotifier.notifyValueError(callback, EMClient.ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        callback.onSuccess(getAllGroups().size());
    }

    /**
     * Creates a group owned by the current user with the given members.
     */
    public void asyncCreateGroup(String groupName, String description, String[] members, EMValueCallBack<EMGroup> callback) {
        String me = client.getCurrentUser();
        if (!client.isLoggedIn()) {
            ValueCallBackNotifier.notifyValueError(callback, EMClient.ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        EMGroup group = new EMGroup(UUID.randomUUID().toString(), groupName, description, me);
        if (members != null) {
            for (String member : members) {
                if (member != null && !member.equals(me) && !group.members.contains(member)) {
                    group.members.add(member);
                }
            }
        }
        synchronized (client.groups) {
            client.groups.put(group.getGroupId(), group);
        }
        for (EMGroupChangeListener listener : groupChangeListeners) {
            GroupListenerDispatcher.dispatchGroupUpdated(listener, group, true);
        }
        // Called synchronously before this method returns, unlike the SDK, which calls back from a
        // background thread.
        if (callback != null) {
            callback.onSuccess(group);
        }
    }
}
