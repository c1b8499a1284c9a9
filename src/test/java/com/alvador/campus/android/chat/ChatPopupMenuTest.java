/*
 * Opens the messages tab through HomeActivity's tab bar, taps the action view to show the "+"
 * popup, taps one item in it, and checks the class name of the activity that item starts. Each
 * test first logs in with IM using its own phone number.
 */
package com.alvador.campus.android.chat;

import com.alvador.campus.android.app.AppRunner;

import com.alvador.campus.android.app.TestLogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The "+" menu of tab 3, reached through HomeActivity's tab bar (consent given). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class ChatPopupMenuTest {

    /**
     * Reads the popup as the latest one Robolectric recorded, and the started page as the next
     * recorded start, so an earlier unread start in the same test would be returned instead.
     */
    private static String openItem(int itemId) {
        View tab = HomeMessageFragmentTest.homeMessageTab();
        tab.findViewById(ChatIds.action_view).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(itemId).performClick();
        // Gives the click's asynchronous work 500 ms to reach startActivity before the started
        // intent is read.
        TestLogin.settle(500);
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
