/*
 * Drives the route /chat/contact/external/fetch under Robolectric and checks where it leads for
 * the logged-in user. fetch navigates the route, builds the screen the navigator started, and
 * returns the next intent that screen starts. Each test first logs in through ChatTestKit. The
 * first test opens the returned intent as the chat and sends text; the second only checks which
 * screen the intent names.
 */
package com.alvador.campus.android.chat.contact;

import com.alvador.campus.android.app.AppRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alvador.campus.android.chat.ChatTestKit;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.feature.chat.activities.EaseChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.router.RouteNavigator;

/** One-to-one chat opened through the route /chat/contact/external/fetch (a user centre's message button). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class ExternalCallContactTest {

    /** Navigates the route with user_name and runs the fetch screen; returns the screen it starts. */
    private static Intent fetch(String userName) throws ClassNotFoundException {
        // Under Robolectric the navigation only queues a start intent on the shadow application,
        // so the screen it names is built by hand from that intent.
        RouteNavigator.getInstance().builder().putString("user_name", userName).navigate("/chat/contact/external/fetch");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class is resolved by name from the intent, and setup() takes that screen through
        // create, start and resume before the next started intent is read.
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // Null if the fetch screen started nothing, in which case callers fail on the null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void contactOpensTheChatAndSendsText() throws Exception {
        // 苏晴 (u2) is 林小北's (u1) friend on the server
        ChatTestKit.loginWithIm("13800000001");

        Intent chat = fetch("u2");
        EaseChatActivity chatActivity = Robolectric.buildActivity(EaseChatActivity.class, chat).setup().get();
        EditText input = chatActivity.getChatLayout().getChatInputMenu().getBinding().etSendmessage;
        input.setText("周末一起自习吗");
        chatActivity.getChatLayout().getChatInputMenu().getBinding().btnSend.performClick();

        // The send is checked on the IM client's local conversation keyed by u2, the same user
        // name the route was given; its last message body must be the typed text.
        assertEquals("周末一起自习吗", ((EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation("u2").getLastMessage().getBody()).getMessage());
    }

    @Test
    public void nonContactGoesToAddContact() throws Exception {
        ChatTestKit.loginWithIm("13800000004");
        // For this login and u5 the fetch screen starts the add-contact screen instead of a chat,
        // so only the started class name is compared.
        assertEquals("com.hyphenate.easeui.feature.contact.AddContactActivity", fetch("u5").getComponent().getClassName());
    }
}
