/*
 * Runs the flash-chat matching screen under Robolectric and checks the match it shows, the match
 * it caches per user, and that chatting with the match reaches the conversation list. match logs
 * in, grants location, builds the screen, optionally picks male in the sex dialog, starts a
 * search, then pumps background work and the main looper until a nickname appears. The
 * choreographer is paused for the whole match and is static, so resumeFrames runs after every test
 * to let later tests draw frames. The chat test follows the contact tap through the
 * external-contact screen to the chat screen.
 */
package com.alvador.campus.android.chat.flash;

import com.alvador.campus.android.app.AppRunner;

import com.alvador.campus.android.app.TestLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatTestKit;
import com.alvador.campus.android.chat.HomeMessageFragmentTest;
import com.alvador.campus.android.utils.storage.KvStore;
import com.hyphenate.easeui.feature.chat.activities.EaseChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** Flash chat: pick a sex, match, the match cached per user; chatting with the match. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class FlashChatTest {

    /** A logged-in user with location granted matches, with the sex picked as male or none picked. */
    private static FlashChatActivity match(String phone, boolean pickMale) {
        // the search rings animate for ever: frames only when the test moves the clock
        ShadowChoreographer.setPaused(true);
        // The user logs in with IM before the screen exists, so the screen is set up under that
        // session.
        ChatTestKit.loginWithIm(phone);
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the screen is built, so its setup already
        // finds them held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        FlashChatActivity flash = Robolectric.buildActivity(FlashChatActivity.class).setup().get();
        TestLogin.settle(500);

        // With pickMale false no dialog is opened and the search runs with no sex picked.
        if (pickMale) {
            flash.findViewById(ChatIds.genderLayout).performClick();
            // Each tap reads the latest dialog again, so the male choice and the confirm button
            // come from whichever dialog is on top at that moment.
            ShadowDialog.getLatestDialog().findViewById(ChatIds.ivMale).performClick();
            ShadowDialog.getLatestDialog().findViewById(ChatIds.tvConfirm).performClick();
        }
        // The retry button starts the search in both branches.
        flash.findViewById(ChatIds.retryButton).performClick();
        TextView nickname = flash.findViewById(ChatIds.resultNickname);
        // the result shows 2 to 4 s after the start
        for (int i = 0; i < 200 && nickname.getText().length() == 0; i++) {
            // Up to 200 rounds, each settling background work and advancing the main looper by 500
            // ms, so at most about 100 s of looper time; the loop stops once the nickname is
            // non-empty and returns the screen either way, leaving the check to the caller.
            TestLogin.settle(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return flash;
    }

    @After
    public void resumeFrames() {
        // Runs after each test, failed ones included, because the paused flag is static and would
        // otherwise stop frames in the next test.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void matchWithPickedSexIsShownAndCached() {
        FlashChatActivity flash = match("13800000002", true);

        String nickname = ((TextView) flash.findViewById(ChatIds.resultNickname)).getText().toString();
        // The nickname must be one of the two names the male pick can return; the assertion
        // message carries the actual value if it is neither.
        assertTrue(nickname, Arrays.asList("林小北", "陈一鸣").contains(nickname));
        // The cache key is the login id followed by -LastMatchCache, so each user keeps its own
        // last match and the cached text must contain the shown nickname.
        String cached = KvStore.getMultiProcess().getString(app.user.session.UserSession.getLoginId() + "-LastMatchCache");
        assertTrue(cached.contains(nickname));
    }

    @Test
    public void matchWithNoSexPickedIsAnyone() {
        FlashChatActivity flash = match("13800000003", false);

        // With no sex picked any match is accepted, so only a non-empty nickname is checked.
        assertTrue(((TextView) flash.findViewById(ChatIds.resultNickname)).getText().length() > 0);
    }

    @Test
    public void chattingWithTheMatchShowsTheMessageInTheConversations() {
        FlashChatActivity flash = match("13800000004", true);
        // Tapping the match's contact area starts the external-contact screen, whose intent is
        // read and built by hand.
        flash.findViewById(ChatIds.resultContactLayout).performClick();
        Intent fetch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // fetchClass also asserts that the started screen is the external-contact screen before it
        // is built.
        Robolectric.buildActivity(fetchClass(fetch), fetch).setup();
        // The contact screen in turn starts the chat, whose intent is opened as the chat screen.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EaseChatActivity chatActivity = Robolectric.buildActivity(EaseChatActivity.class, chat).setup().get();
        EditText input = chatActivity.getChatLayout().getChatInputMenu().getBinding().etSendmessage;
        input.setText("闪聊遇见你");
        chatActivity.getChatLayout().getChatInputMenu().getBinding().btnSend.performClick();

        // The message tab is shown after sending and the looper is advanced 200 ms so the
        // conversation list can rebuild before its texts are read.
        AppCompatActivity tab = HomeMessageFragmentTest.showTab();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        String list = String.valueOf(HomeMessageFragmentTest.texts(tab.findViewById(ChatIds.conversationContainer), android.view.View.NO_ID));
        assertTrue(list, list.contains("闪聊遇见你"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> fetchClass(Intent intent) {
        try {
            assertEquals("com.alvador.campus.android.chat.contact.activity.ExternalCallContactActivity", intent.getComponent().getClassName());
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
