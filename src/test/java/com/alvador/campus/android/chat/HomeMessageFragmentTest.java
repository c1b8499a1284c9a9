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

import app.user.session.UserSession;

/** Tab 3 (messages): HomeMessageFragment in HomeActivity's tab 3, or hosted as the home pager shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class HomeMessageFragmentTest {

    /** The tab as HomeActivity's pager shows it: attached, then made the visible page. */
    public static AppCompatActivity showTab() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = HomeMessageFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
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
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeMessageFragment).findFirst().get().getView();
    }

    public static void receive(String from, String to, String text) {
        EMMessage message = EMMessage.createTextSendMessage(text, to);
        message.setFrom(from);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Test
    public void loggedOutTabShowsTheLoginView() {
        UserSession.logout();
        AppCompatActivity activity = showTab();

        assertEquals(View.VISIBLE, activity.findViewById(ChatIds.unlogin_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ChatIds.view_pager).getVisibility());
    }

    @Test
    public void shortcutsShowUnreadCountsAndConversations() {
        String me = ChatTestKit.loginWithIm("13800000002");
        ImAccountConfig.getFollowerAccount();
        TestLogin.waitFor(() -> ImAccountConfig.getFollowerAccount() != null);
        receive(ImAccountConfig.getFollowerAccount(), me, "新粉丝");
        receive(ImAccountConfig.getFollowerAccount(), me, "又一个新粉丝");
        receive("friend_of_2", me, "你好呀");

        View tab = homeMessageTab();

        List<String> counts = texts(tab.findViewById(ChatIds.noticeRecyclerView), ChatIds.tvNoticeCount);
        assertEquals("2", counts.get(1));
        assertTrue(texts(tab.findViewById(ChatIds.conversationContainer), View.NO_ID).contains("你好呀"));
    }

    @Test
    public void noticeDismissedStaysDismissed() {
        ChatTestKit.loginWithIm("13800000003");
        KvStore.getDefault().remove("IM_NOTICE_ID");
        AppCompatActivity activity = showTab();
        TestLogin.waitFor(() -> activity.findViewById(ChatIds.noticeContainer).getVisibility() == View.VISIBLE);
        assertEquals("欢迎来到校园社区，请文明交流。", ((TextView) activity.findViewById(ChatIds.noticeText)).getText().toString());

        activity.findViewById(ChatIds.noticeClose).performClick();
        assertEquals(View.GONE, activity.findViewById(ChatIds.noticeContainer).getVisibility());

        AppCompatActivity again = showTab();
        TestLogin.settle(500);
        assertEquals(View.GONE, again.findViewById(ChatIds.noticeContainer).getVisibility());
    }

    @Test
    public void openingAShortcutMarksItReadAndOpensItsPage() {
        String me = ChatTestKit.loginWithIm("13800000004");
        TestLogin.waitFor(() -> ImAccountConfig.getCommentAccount() != null);
        receive(ImAccountConfig.getCommentAccount(), me, "评论了你");
        AppCompatActivity activity = showTab();

        ViewGroup shortcuts = activity.findViewById(ChatIds.noticeRecyclerView);
        shortcuts.getChildAt(3).performClick();
        TestLogin.settle(500);

        assertEquals(0, EMClient.getInstance().chatManager().getConversation(ImAccountConfig.getCommentAccount()).getUnreadMsgCount());
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(web.getComponent().getClassName().endsWith("CommonWebActivity"));
        assertTrue(String.valueOf(web.getExtras()).contains(app.url.UrlConstants.imCommentUrl));
    }

    /** Texts of the TextViews under root (only those with the id, unless NO_ID), in order. */
    public static List<String> texts(View root, int id) {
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
