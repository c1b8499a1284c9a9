// Stand-in for the Easemob IM SDK's com.hyphenate.chat.EMSilentModeResult: a conversation's
// do-not-disturb state.
package com.hyphenate.chat;

public class EMSilentModeResult {

    private final String conversationId;
    private final EMConversation.EMConversationType conversationType;
    private final EMPushManager.EMPushRemindType remindType;
    private final long expireTimestamp;

    EMSilentModeResult(String conversationId, EMConversation.EMConversationType conversationType,
                       EMPushManager.EMPushRemindType remindType, long expireTimestamp) {
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        this.remindType = remindType;
        this.expireTimestamp = expireTimestamp;
    }

    public String getConversationId() {
        return conversationId;
    }

    public EMConversation.EMConversationType getConversationType() {
        return conversationType;
    }

    public EMPushManager.EMPushRemindType getRemindType() {
        return remindType;
    }

    /**
     * 0 when the silence has no end.
     */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
