/*
 * Checks two message lists: the system-message page, opened from its row in the message tab, and
 * the likes-and-collects list, opened by its route. open navigates a route and hands off to
 * started, which turns the next started intent into a set-up, visible activity. The system test
 * also reaches its page through started after clicking the row, then checks paging from 10 to 12
 * items and that opening the page cleared the unread count.
 */
package com.alvador.campus.android.chat.message;

import com.alvador.campus.android.app.AppRunner;

import com.alvador.campus.android.app.TestLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.adapter.SystemMessageAdapter;
import com.alvador.campus.android.chat.ChatTestKit;
import com.alvador.campus.android.chat.HomeMessageFragmentTest;
import com.alvador.campus.android.chat.im.ImAccountConfig;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Intent;

import java.util.ArrayList;

import app.router.RouteNavigator;

/** The system messages (paged) and likes-and-collects lists, opened by their routes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class MessageListsTest {

    private static Activity open(String route) {
        RouteNavigator.getInstance().builder().navigate(route);
        return started();
    }

    /**
     * Reads the next intent the shadow application recorded and builds that activity by class
     * name, through setup and made visible so its lists lay out rows; a missing class becomes an
     * AssertionError that fails the test.
     */
    private static Activity started() {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The seeded system messages, sent by the system account to each user, open from its conversation row. */
    @Test
    public void systemMessagesOpenFromTheirConversationPageAndMarkItRead() {
        ChatTestKit.loginWithIm("13800000005");
        View conversations = HomeMessageFragmentTest.showTab().findViewById(ChatIds.conversationContainer);
        // The conversation list fills in from background work, so the test waits for the system
        // row's title before reading anything else.
        TestLogin.waitFor(() -> HomeMessageFragmentTest.texts(conversations, View.NO_ID).contains("系统消息"));
        // The row's texts must also contain 12, the same total the page reaches after its second
        // page below.
        assertTrue(HomeMessageFragmentTest.texts(conversations, View.NO_ID).contains("12"));
        ArrayList<View> titled = new ArrayList<>();
        conversations.findViewsWithText(titled, "系统消息", View.FIND_VIEWS_WITH_TEXT);
        // The first view with the title is a text inside the row; the loop climbs parents to the
        // first clickable ancestor, which is the view that takes the tap.
        View row = titled.get(0);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();

        Activity activity = started();
        RecyclerView list = activity.findViewById(ChatIds.systemRecyclerView);
        TestLogin.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The first page holds 10 of the 12 messages.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 0);
        // Opening the page marks the system account's conversation read, so its unread count is
        // zero right after.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(ImAccountConfig.getSystemAccount()).getUnreadMsgCount());

        // Scrolling far past the end makes the list ask for the next page; the count then grows
        // from 10 to 12.
        list.scrollBy(0, 100000);
        TestLogin.waitFor(() -> list.getAdapter().getItemCount() > 10);
        assertEquals(12, list.getAdapter().getItemCount());
        // Item 11 is the last loaded, from the second page; the adapter is cast to
        // SystemMessageAdapter to read its title.
        assertEquals("活动通知 9", ((SystemMessageAdapter) list.getAdapter()).getItem(11).getTitle());
    }

    @Test
    public void likesAndCollectsListShowsItsRows() {
        Activity activity = open("/chat/message/like_collect/list");
        RecyclerView list = activity.findViewById(ChatIds.likeRecyclerView);
        // Exactly 8 rows are expected right after setup, with no wait, unlike the system page.
        assertEquals(8, list.getAdapter().getItemCount());
    }
}
