package com.alvador.campus.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.alvador.campus.android.chat.im.ImAccountConfig;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseSwitchItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** IM session: token login, retries, notifications and the per-account mute settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatTestKit.App.class)
public class ChatSessionManagerTest {

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void incomingMessagePostsANotification() {
        String me = ChatTestKit.loginWithIm("13800000001");

        HomeMessageFragmentTest.receive("u3", me, "晚上一起自习吗");

        assertEquals(1, notifications().size());
        assertEquals("晚上一起自习吗", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void refusedTokenIsRetriedThreeTimes() {
        String phone = "13800000021";
        String me = ChatTestKit.login(phone);
        ChatTestKit.server.setImToken(phone, "");
        ChatTestKit.server.log();
        EMClient.getInstance().logout(false);

        ChatSessionManager.loginIM(false);
        ChatTestKit.settle();

        long requests = ChatTestKit.server.log().stream().filter(l -> l.startsWith("GET /sc-user/im/token") && l.endsWith("(" + me + ")")).count();
        assertEquals(4, requests);
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void mutedAccountStaysMutedAndPostsNoNotification() {
        String me = ChatTestKit.loginWithIm("13800000022");
        ChatTestKit.await(() -> ImAccountConfig.getCommentAccount() != null);
        MessageNotificationSettingActivity settings = Robolectric.buildActivity(MessageNotificationSettingActivity.class).setup().get();
        EaseSwitchItemView comment = settings.findViewById(ChatIds.switch_comment);
        assertTrue(comment.getSwitch().isChecked());

        comment.performClick();
        ChatTestKit.settle();
        settings.finish();
        MessageNotificationSettingActivity again = Robolectric.buildActivity(MessageNotificationSettingActivity.class).setup().get();
        assertFalse(((EaseSwitchItemView) again.findViewById(ChatIds.switch_comment)).getSwitch().isChecked());
        assertTrue(((EaseSwitchItemView) again.findViewById(ChatIds.switch_like)).getSwitch().isChecked());

        HomeMessageFragmentTest.receive(ImAccountConfig.getCommentAccount(), me, "{\"title\":\"评论\",\"message\":\"评论了你\"}");
        assertEquals(0, notifications().size());
    }
}
