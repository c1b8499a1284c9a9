/*
 * Builds 通讯录 for 林小北: it accepts a pending request so there are two contacts, creates a group with
 * both of them, then hosts ContactListFragment to check the group and contact counts and the
 * names. It then follows the group entry to CampusGroupListActivity. findList locates the first
 * RecyclerView in a screen so rows can be clicked and read.
 */
package com.alvador.campus.android.chat.contact;

import com.alvador.campus.android.app.AppRunner;

import com.alvador.campus.android.app.TestLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatTestKit;
import com.alvador.campus.android.chat.FriendRequestTest;
import com.alvador.campus.android.chat.HomeMessageFragmentTest;
import com.alvador.campus.android.chat.contact.activity.CampusGroupListActivity;
import com.alvador.campus.android.chat.contact.fragment.ContactListFragment;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.feature.group.EaseCreateGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** 通讯录: contacts with the group count, creating a group, my groups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class ContactListFragmentTest {

    /** 林小北 (u1): 苏晴 is a friend on the server, 陈一鸣 becomes one by the request accepted in FriendApplyDialog. */
    @Test
    public void friendsAreContactsAndAGroupOfTwoIsCountedAndListed() {
        ChatTestKit.loginWithIm("13800000001");
        // Accepting the first pending request adds 陈一鸣, giving two contacts together with 苏晴.
        FriendRequestTest.openFirstRequest();
        ShadowDialog.getLatestDialog().findViewById(ChatIds.tvConfirm).performClick();
        TestLogin.waitFor(() -> EMClient.getInstance().contactManager().getContactsFromLocal().size() == 2);
        // visible() attaches the window so that the picker lays out its rows.
        EaseCreateGroupActivity create = Robolectric.buildActivity(EaseCreateGroupActivity.class).setup().visible().get();
        RecyclerView picks = findList(create.getWindow().getDecorView());
        // waitFor returns whether the names appeared, and the assertion fails on timeout.
        assertTrue(TestLogin.waitFor(() -> HomeMessageFragmentTest.texts(picks, View.NO_ID).containsAll(Arrays.asList("苏晴", "陈一鸣"))));
        // Rows 0 and 1 are picked, which are taken to be the two contacts just listed.
        picks.getChildAt(0).performClick();
        picks.getChildAt(1).performClick();
        create.createGroup();
        TestLogin.settle(500);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment contacts = ContactListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();
        contacts.setUserVisibleHint(true);
        TestLogin.settle(500);
        // One group and two contacts must appear in the section headers.
        assertEquals("群聊（1）", ((TextView) host.findViewById(ChatIds.groupCount)).getText().toString());
        assertEquals("联系人（2）", ((TextView) host.findViewById(ChatIds.contactCount)).getText().toString());
        // Filtering by tv_name yields only the names, in list order.
        assertEquals(Arrays.asList("苏晴", "陈一鸣"), HomeMessageFragmentTest.texts(host.findViewById(ChatIds.contactListContainer), com.alvador.campus.android.R.id.tv_name));

        host.findViewById(ChatIds.groupEntry).performClick();
        // The tap starts the group list, which is rebuilt from the recorded intent.
        Intent groups = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CampusGroupListActivity list = Robolectric.buildActivity(CampusGroupListActivity.class, groups).setup().get();
        TestLogin.settle(500);
        RecyclerView rows = findList(list.getWindow().getDecorView());
        assertEquals(1, rows.getAdapter().getItemCount());
        // The new group has no name of its own, so it shows its members joined by 、.
        assertTrue(HomeMessageFragmentTest.texts(rows, View.NO_ID).contains("苏晴、陈一鸣"));
    }

    /**
     * Depth-first search that returns the first RecyclerView found, or null if there is none.
     */
    private static RecyclerView findList(android.view.View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
