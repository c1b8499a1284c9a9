// Stand-in for the Easemob UI kit's com.hyphenate.easeui.feature.chat.enums.EaseChatType.
package com.hyphenate.easeui.feature.chat.enums;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * Maps each type to its message type and conversation type, with SINGLE_CHAT reaching Chat through
 * default.
 */
public enum EaseChatType {
    SINGLE_CHAT, GROUP_CHAT, CHATROOM;

    public EMMessage.ChatType toMessageChatType() {
        switch (this) {
            case GROUP_CHAT:
                return EMMessage.ChatType.GroupChat;
            case CHATROOM:
                return EMMessage.ChatType.ChatRoom;
            default:
                return EMMessage.ChatType.Chat;
        }
    }

    public EMConversation.EMConversationType toConversationType() {
        switch (this) {
            case GROUP_CHAT:
                return EMConversation.EMConversationType.GroupChat;
            case CHATROOM:
                return EMConversation.EMConversationType.ChatRoom;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }
}
