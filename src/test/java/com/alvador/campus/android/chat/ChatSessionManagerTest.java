/*
 * Exercises the IM session from end to end: incoming messages raise notifications whose tap leads
 * into the chat, system-account notices lead to their pages, logout and relogin switch the IM
 * user, a refused token is retried, and a muted account stays muted. Every test logs in through
 * ChatTestKit or TestLogin and then inspects notifications through the shadow NotificationManager.
 * Started pages are read with getNextStartedActivity and rebuilt with Robolectric to follow each
 * hop.
 */
package com.alvador.campus.android.chat;

import com.alvador.campus.android.app.AppRunner;

import com.alvador.campus.android.app.TestLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvador.campus.android.chat.im.ImAccountConfig;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.feature.chat.activities.EaseChatActivity;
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
@Config(application = AppRunner.ConsentedApplication.class)
public class ChatSessionManagerTest {

    /**
     * Returns every notification the shadow manager holds, so a count covers all posts made so far
     * in the test.
     */
    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void incomingMessagePostsANotificationWhoseTapOpensItsChat() throws Exception {
        String me = ChatTestKit.loginWithIm("13800000001");

        // The message is built as if sent from u3 to the logged-in user, so it arrives as an
        // incoming message.
        HomeMessageFragmentTest.receive("u3", me, "晚上一起自习吗");

        assertEquals(1, notifications().size());
        assertEquals("晚上一起自习吗", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent inside the PendingIntent is the tap target; it is rebuilt below as an
        // activity, which then starts the chat.
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        Robolectric.buildActivity(Class.forName(tap.getComponent().getClassName()).asSubclass(Activity.class), tap).setup();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EaseChatActivity chatActivity = Robolectric.buildActivity(EaseChatActivity.class, chat).setup().get();
        // The sender's display name loads asynchronously, so the test polls for it before
        // asserting on the chat's texts.
        TestLogin.waitFor(() -> HomeMessageFragmentTest.texts(chatActivity.getWindow().getDecorView(), View.NO_ID).contains("陈一鸣"));
        assertTrue(HomeMessageFragmentTest.texts(chatActivity.getWindow().getDecorView(), View.NO_ID).contains("晚上一起自习吗"));
        assertTrue(HomeMessageFragmentTest.texts(chatActivity.getWindow().getDecorView(), View.NO_ID).contains("陈一鸣"));
        // one's own message is labelled with one's name
        chatActivity.getChatLayout().sendTextMessage("好呀");
        // 林小北 is the display name of the account logged in here.
        TestLogin.waitFor(() -> HomeMessageFragmentTest.texts(chatActivity.getWindow().getDecorView(), View.NO_ID).contains("林小北"));
        assertTrue(HomeMessageFragmentTest.texts(chatActivity.getWindow().getDecorView(), View.NO_ID).contains("林小北"));
    }

    /** A notice from a system account to 林小北, then a tap on its notification: the page it starts. */
    private static Intent tapNoticeFrom(java.util.function.Supplier<String> account) {
        // Waits until the system account id is known, because the notice must come from that exact
        // account.
        String me = ChatTestKit.loginWithIm("13800000001");
        TestLogin.waitFor(() -> account.get() != null);
        com.hyphenate.chat.EMRestService.sendText(account.get(), me, "{\"title\":\"通知\",\"message\":\"有新消息\"}");
        // Builds the page the notification tap opens; that page starts the real target, which is
        // returned as the next started intent.
        Robolectric.buildActivity(com.alvador.campus.android.app.MessageForwardActivity.class, shadowOf(notifications().get(0).contentIntent).getSavedIntent()).setup();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aLikeNoticeTapOpensTheLikesPage() {
        // A notice from the like account must lead to CommonWebActivity carrying the likes URL
        // among its extras.
        Intent page = tapNoticeFrom(ImAccountConfig::getLikeAccount);
        assertTrue(page.getComponent().getClassName().endsWith("CommonWebActivity"));
        assertTrue(String.valueOf(page.getExtras()).contains(app.url.UrlConstants.imLikeUrl));
    }

    @Test
    public void aSystemNoticeTapOpensTheSystemMessages() {
        assertTrue(tapNoticeFrom(ImAccountConfig::getSystemAccount).getComponent().getClassName().endsWith("SystemMessageListActivity"));
    }

    @Test
    public void aLogoutSignsOutOfImAndTheNextLoginSignsIn() {
        ChatTestKit.loginWithIm("13800000001");
        // Logging out of the app must also clear the IM user.
        app.user.session.UserSession.logout();
        assertNull(EMClient.getInstance().getCurrentUser());

        // The next login under another phone signs into IM as u2.
        assertEquals("u2", ChatTestKit.loginWithIm("13800000002"));
        assertEquals("u2", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void refusedTokenIsRetriedThreeTimes() {
        String phone = "13800000005";
        // An empty token makes the server refuse this phone's IM login.
        TestLogin.server().setImToken(phone, "");
        // the count is process-wide: a former test in this JVM may have left it raised
        org.robolectric.util.ReflectionHelpers.setStaticField(ChatSessionManager.class, "loginRetryCount", 0);
        TestLogin.server().log();

        String me = TestLogin.login(phone);
        TestLogin.settle(500);

        // Only token requests ending with this user's id are counted.
        long requests = TestLogin.server().log().stream().filter(l -> l.startsWith("GET /sc-user/im/token") && l.endsWith("(" + me + ")")).count();
        // Four requests are the first attempt plus three retries; after that IM stays signed out.
        assertEquals(4, requests);
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void mutedAccountStaysMutedAndPostsNoNotification() {
        String me = ChatTestKit.loginWithIm("13800000022");
        // The settings screen and the later message both need the comment account id, so the test
        // waits for it first.
        TestLogin.waitFor(() -> ImAccountConfig.getCommentAccount() != null);
        MessageNotificationSettingActivity settings = Robolectric.buildActivity(MessageNotificationSettingActivity.class).setup().get();
        EaseSwitchItemView comment = settings.findViewById(ChatIds.switch_comment);
        assertTrue(comment.getSwitch().isChecked());

        // The click turns comment notices off; a fresh settings screen must still show it off
        // while likes stay on, which shows the mute is stored per account.
        comment.performClick();
        TestLogin.settle(500);
        settings.finish();
        MessageNotificationSettingActivity again = Robolectric.buildActivity(MessageNotificationSettingActivity.class).setup().get();
        assertFalse(((EaseSwitchItemView) again.findViewById(ChatIds.switch_comment)).getSwitch().isChecked());
        assertTrue(((EaseSwitchItemView) again.findViewById(ChatIds.switch_like)).getSwitch().isChecked());

        HomeMessageFragmentTest.receive(ImAccountConfig.getCommentAccount(), me, "{\"title\":\"评论\",\"message\":\"评论了你\"}");
        // A notice from the muted comment account must post no notification.
        assertEquals(0, notifications().size());
    }
}
