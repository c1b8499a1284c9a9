/*
 * Tests the messages tab (tab 3) either hosted alone in a plain activity or reached through
 * HomeActivity's tab bar. It covers the logged-out view, unread counts on the notice shortcuts,
 * the dismissable notice banner, and the like and comment counts that clear once opened. Incoming
 * messages are faked with receive, and texts collects displayed strings for assertions; the other
 * chat tests reuse showTab, homeMessageTab, receive and texts.
 */
package com.alvador.campus.android.chat;

import com.alvador.campus.android.app.AppRunner;

import com.alvador.campus.android.app.TestLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alvador.campus.android.R;
import com.alvador.campus.android.app.HomeActivity;
import com.alvador.campus.android.bean.c2s.C2sAddComment;
import com.alvador.campus.android.bean.c2s.C2sContentLike;

import com.alvador.campus.android.chat.im.ImAccountConfig;
import com.alvador.campus.android.utils.storage.KvStore;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiHub;
import app.user.session.UserSession;

/** Tab 3 (messages): HomeMessageFragment in HomeActivity's tab 3, or hosted as the home pager shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class HomeMessageFragmentTest {

    /** The tab as HomeActivity's pager shows it: attached, then made the visible page. */
    public static AppCompatActivity showTab() {
        // The fragment is added to android.R.id.content with commitNow, so it is attached before
        // the visible hint is set, as the pager does.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = HomeMessageFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        // The tab loads its data asynchronously, so the test waits 500 ms before callers inspect
        // views.
        TestLogin.settle(500);
        return activity;
    }

    /** HomeActivity with tab 3 selected through its tab bar; returns the messages tab's view. */
    public static View homeMessageTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestLogin.settle(500);
        ((TabLayout) home.findViewById(R.id.homeTabLayout)).getTabAt(3).select();
        TestLogin.settle(500);
        ViewPager pager = home.findViewById(R.id.homeViewPager);
        assertEquals(3, pager.getCurrentItem());
        // findFirst().get() throws if no HomeMessageFragment is attached, so a missing tab fails
        // here.
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeMessageFragment).findFirst().get().getView();
    }

    /**
     * Builds a message addressed to `to` and overrides its sender, so the tests can treat it as an
     * incoming message for `to` from `from`.
     */
    public static void receive(String from, String to, String text) {
        EMMessage message = EMMessage.createTextSendMessage(text, to);
        message.setFrom(from);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Test
    public void loggedOutTabShowsTheLoginView() {
        // Without a session, the tab must show its login view and hide the pager.
        UserSession.logout();
        AppCompatActivity activity = showTab();

        assertEquals(View.VISIBLE, activity.findViewById(ChatIds.unlogin_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ChatIds.view_pager).getVisibility());
    }

    @Test
    public void shortcutsShowUnreadCountsAndConversations() {
        String me = ChatTestKit.loginWithIm("13800000002");
        // The getter is called once here and then polled until it returns an id.
        ImAccountConfig.getFollowerAccount();
        TestLogin.waitFor(() -> ImAccountConfig.getFollowerAccount() != null);
        receive(ImAccountConfig.getFollowerAccount(), me, "新粉丝");
        receive(ImAccountConfig.getFollowerAccount(), me, "又一个新粉丝");
        receive("friend_of_2", me, "你好呀");

        View tab = homeMessageTab();

        List<String> counts = texts(tab.findViewById(ChatIds.noticeRecyclerView), ChatIds.tvNoticeCount);
        // Shortcut index 1 must count the two messages from the follower account.
        assertEquals("2", counts.get(1));
        assertTrue(texts(tab.findViewById(ChatIds.conversationContainer), View.NO_ID).contains("你好呀"));
    }

    @Test
    public void noticeDismissedStaysDismissed() {
        ChatTestKit.loginWithIm("13800000003");
        // Removing this key makes the notice show again even if an earlier run dismissed it.
        KvStore.getDefault().remove("IM_NOTICE_ID");
        AppCompatActivity activity = showTab();
        TestLogin.waitFor(() -> activity.findViewById(ChatIds.noticeContainer).getVisibility() == View.VISIBLE);
        assertEquals("欢迎来到校园社区，请文明交流。", ((TextView) activity.findViewById(ChatIds.noticeText)).getText().toString());

        activity.findViewById(ChatIds.noticeClose).performClick();
        assertEquals(View.GONE, activity.findViewById(ChatIds.noticeContainer).getVisibility());

        // A new tab instance must keep the notice hidden, so the dismissal has been stored.
        AppCompatActivity again = showTab();
        TestLogin.settle(500);
        assertEquals(View.GONE, again.findViewById(ChatIds.noticeContainer).getVisibility());
    }

    @Test
    public void likesAndCommentsOnMyPostAreCountedUntilOpened() throws Exception {
        // 苏晴 (u2) likes and comments on 林小北's (u1) post d5, through the app's API
        TestLogin.login("13800000002");
        C2sContentLike like = new C2sContentLike();
        like.setBizType("DYNAMIC");
        like.setBizId("d5");
        like.setLike(true);
        ApiHub.getDynamicApi().likeContent(like).call.execute();
        C2sAddComment comment = new C2sAddComment();
        comment.setBizType("DYNAMIC");
        comment.setBizId("d5");
        comment.setContent("台灯还在吗");
        ApiHub.getDynamicApi().addComment(comment).call.execute();
        UserSession.logout();
        ChatTestKit.loginWithIm("13800000001");
        AppCompatActivity activity = showTab();

        ViewGroup shortcuts = activity.findViewById(ChatIds.noticeRecyclerView);
        // Shortcuts 2 and 3 each show a count of 1; a tap opens their page and hides the count.
        for (int i : new int[]{2, 3}) {
            TextView count = shortcuts.getChildAt(i).findViewById(ChatIds.tvNoticeCount);
            assertEquals("1", count.getText().toString());
            assertEquals(View.VISIBLE, count.getVisibility());
            shortcuts.getChildAt(i).performClick();
            TestLogin.settle(500);
            assertTrue(shortcuts.getChildAt(i).findViewById(ChatIds.tvNoticeCount).getVisibility() != View.VISIBLE);
        }
        // the latest started page first
        Intent comments = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(comments.getComponent().getClassName().endsWith("CommonWebActivity"));
        assertTrue(String.valueOf(comments.getExtras()).contains(app.url.UrlConstants.imCommentUrl));
        Intent likes = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(likes.getExtras()).contains(app.url.UrlConstants.imLikeUrl));
    }

    /** Texts of the TextViews under root (only those with the id, unless NO_ID), in order. */
    public static List<String> texts(View root, int id) {
        // Walks depth first in pre-order, so the texts come in layout order; with View.NO_ID every
        // TextView is kept, for example a row holding a name and a time yields both in order.
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && (id == View.NO_ID || root.getId() == id)) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }
}
