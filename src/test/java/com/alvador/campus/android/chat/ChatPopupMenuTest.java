package com.alvador.campus.android.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.alvador.campus.android.R;
import com.alvador.campus.android.app.HomeActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The "+" menu of tab 3, reached through HomeActivity's tab bar (consent given). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatTestKit.App.class)
public class ChatPopupMenuTest {

    /** HomeActivity with tab 3 selected through its tab bar; returns the messages tab's view. */
    static View homeMessageTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ChatTestKit.settle();
        ((TabLayout) home.findViewById(R.id.homeTabLayout)).getTabAt(3).select();
        ChatTestKit.settle();
        ViewPager pager = home.findViewById(R.id.homeViewPager);
        assertEquals(3, pager.getCurrentItem());
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeMessageFragment).findFirst().get().getView();
    }

    private static String openItem(int itemId) {
        View tab = homeMessageTab();
        tab.findViewById(ChatIds.action_view).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(itemId).performClick();
        ChatTestKit.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void createGroupEntryOpensCreateGroup() {
        ChatTestKit.loginWithIm("13800000001");
        assertEquals("com.hyphenate.easeui.feature.group.EaseCreateGroupActivity", openItem(ChatIds.itemCreateGroup));
    }

    @Test
    public void notifySettingsEntryOpensNotificationSettings() {
        ChatTestKit.loginWithIm("13800000003");
        assertEquals(MessageNotificationSettingActivity.class.getName(), openItem(ChatIds.itemNotifySet));
    }
}
