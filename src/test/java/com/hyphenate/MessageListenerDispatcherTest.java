/*
 * Checks the chat client's message path. After init and a token login as "me", a text message to
 * "me" whose sender is set to "friend" is passed to sendMessage. It then reaches the registered
 * listener and counts as one unread message in friend's conversation. Marking that conversation
 * read brings the manager's total unread count to zero. The listener is removed and the client
 * logged out at the end, so later tests find no leftover listener or login.
 */
package com.hyphenate;

import static org.junit.Assert.assertEquals;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageListenerDispatcherTest {

    @Test
    public void messageToLoggedInUserReachesListenerAndCountsAsUnread() {
        EMClient client = EMClient.getInstance();
        client.init(RuntimeEnvironment.getApplication(), new EMOptions());
        client.loginWithToken("me", "token", null);
        List<EMMessage> received = new ArrayList<>();
        EMMessageListener listener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                received.addAll(messages);
            }
        };
        client.chatManager().addMessageListener(listener);

        // The message is created as sent to "me", then its sender is overwritten. The test expects
        // it filed under the sender's conversation, which is why it is looked up by "friend".
        EMMessage message = EMMessage.createTextSendMessage("hello", "me");
        message.setFrom("friend");
        client.chatManager().sendMessage(message);

        assertEquals(1, received.size());
        assertEquals("hello", ((EMTextMessageBody) received.get(0).getBody()).getMessage());
        EMConversation conversation = client.chatManager().getConversation("friend");
        assertEquals(1, conversation.getUnreadMsgCount());
        conversation.markAllMessagesAsRead();
        // The total is read from the chat manager rather than the conversation, so the read mark
        // must reach the overall count too.
        assertEquals(0, client.chatManager().getUnreadMessageCount());

        client.chatManager().removeMessageListener(listener);
        client.logout(true);
    }
}
