package com.alvador.campus.android.chat.message;

import com.alvador.campus.android.app.AppRunner;

import com.alvador.campus.android.app.TestLogin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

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

import app.router.RouteNavigator;

/** The system messages (paged) and likes-and-collects lists, opened by their routes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class MessageListsTest {

    private static Activity open(String route) {
        RouteNavigator.getInstance().builder().navigate(route);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void systemMessagesPageAndMarkTheConversationRead() {
        String me = ChatTestKit.loginWithIm("13800000005");
        TestLogin.waitFor(() -> ImAccountConfig.getSystemAccount() != null);
        HomeMessageFragmentTest.receive(ImAccountConfig.getSystemAccount(), me, "系统通知");

        Activity activity = open("/chat/message/system/list");
        RecyclerView list = activity.findViewById(ChatIds.systemRecyclerView);
        TestLogin.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(ImAccountConfig.getSystemAccount()).getUnreadMsgCount());

        list.scrollBy(0, 100000);
        TestLogin.waitFor(() -> list.getAdapter().getItemCount() > 10);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("活动通知 9", ((SystemMessageAdapter) list.getAdapter()).getItem(11).getTitle());
    }

    @Test
    public void likesAndCollectsListShowsItsRows() {
        Activity activity = open("/chat/message/like_collect/list");
        RecyclerView list = activity.findViewById(ChatIds.likeRecyclerView);
        assertEquals(8, list.getAdapter().getItemCount());
    }
}
