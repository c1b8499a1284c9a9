// Stand-in for the Easemob UI kit's com.hyphenate.easeui.EaseIMCache: the kit's memory of user
// profiles and of the logged-in user's muted conversations.
package com.hyphenate.easeui;

import com.hyphenate.easeui.model.EaseProfile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EaseIMCache {

    private final Map<String, EaseProfile> users = new ConcurrentHashMap<>();
    private final Map<String, Long> mutedConversations = new ConcurrentHashMap<>();

    public EaseProfile getUser(String userId) {
        return userId == null ? null : users.get(userId);
    }

    public void insertUser(EaseProfile profile) {
        if (profile != null && profile.getId() != null) {
            users.put(profile.getId(), profile);
        }
    }

    /**
     * Muted conversation ids with the time the silence ends (0: no end).
     */
    public Map<String, Long> getMutedConversationList() {
        return mutedConversations;
    }

    public void setMutedConversation(String conversationId, long expireTimestamp) {
        mutedConversations.put(conversationId, expireTimestamp);
    }

    public void deleteMutedConversation(String conversationId) {
        mutedConversations.remove(conversationId);
    }

    public void clearMutedConversations() {
        mutedConversations.clear();
    }
}
