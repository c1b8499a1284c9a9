// Part of the IM stand-in: what the in-memory "server" keeps for one user (conversations, contacts
// with remarks, do-not-disturb settings, the messages that arrived while the user was offline).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class EMUserData {

    final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    final Map<String, EMContact> contacts = new LinkedHashMap<>();
    final Map<String, EMSilentModeResult> silentModes = new LinkedHashMap<>();
    final List<EMMessage> offline = new ArrayList<>();

    synchronized EMConversation conversation(String id, EMConversation.EMConversationType type, boolean create) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }
}
