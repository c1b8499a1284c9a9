// Stand-in for the Easemob UI kit's com.hyphenate.easeui.util.IMExternalCallUtils (a Kotlin
// object): helpers the app calls on the IM data (unread counts, marking read, service accounts).
package com.hyphenate.easeui.util;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

public final class IMExternalCallUtils {

    public static final IMExternalCallUtils INSTANCE = new IMExternalCallUtils();

    private FilterAccountEngine filterAccountEngine;

    private IMExternalCallUtils() {
    }

    public void setFilterAccountEngine(FilterAccountEngine engine) {
        this.filterAccountEngine = engine;
    }

    public FilterAccountEngine getFilterAccountEngine() {
        return filterAccountEngine;
    }

    /**
     * Unread messages of the conversation with the account; 0 without one.
     */
    public int getAccountUnReadNum(String account) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(account);
        return conversation == null ? 0 : conversation.getUnreadMsgCount();
    }

    public void makeMessageReadById(String conversationId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    public boolean isSystemAccount(String account) {
        return account != null && filterAccountEngine != null && filterAccountEngine.isSystemAccount(account);
    }

    public boolean isSystemAccounts(String account, boolean hasFilterMessage) {
        return account != null && filterAccountEngine != null && filterAccountEngine.isSystemAccounts(account, hasFilterMessage);
    }
}
