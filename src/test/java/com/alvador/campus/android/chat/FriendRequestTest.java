/*
 * Covers both sides of a friend request. The applicant sends one from AddContactActivity, then the
 * addressee logs in with IM, opens the first row of ApplyFroFriendListActivity in its detail
 * dialog and accepts or ignores it. Each test checks the row's status text and whether an IM
 * conversation with the applicant exists. openFirstRequest is public and is also used by the
 * contact list test.
 */
package com.alvador.campus.android.chat;

import com.alvador.campus.android.app.AppRunner;

import com.alvador.campus.android.app.TestLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.chat.message.activity.ApplyFroFriendListActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.feature.contact.AddContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Friend requests: sent from AddContactActivity, reviewed in ApplyFroFriendListActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class FriendRequestTest {

    /** The applicant sends a request from AddContactActivity; returns the applicant's id. */
    private static String sendRequest(String fromPhone, String toId) {
        // A plain login is enough here, since sending goes through the app's API and not through
        // IM.
        String from = TestLogin.login(fromPhone);
        AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddContactActivity.class).putExtra("userId", toId)).setup().get();
        ((EditText) add.findViewById(com.alvador.campus.android.R.id.edtRemarks)).setText("同桌");
        add.findViewById(com.alvador.campus.android.R.id.tvSend).performClick();
        // The screen finishing is taken as the sign that the request was sent.
        TestLogin.waitFor(add::isFinishing);
        assertTrue(add.isFinishing());
        return from;
    }

    /** The addressee's list, with the first row's request opened in the detail dialog. */
    public static ApplyFroFriendListActivity openFirstRequest() {
        // Waits for the rows to load, taps the first row's accept button and waits until its
        // dialog is showing; the caller then acts on ShadowDialog.getLatestDialog().
        ApplyFroFriendListActivity list = Robolectric.buildActivity(ApplyFroFriendListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(ChatIds.recyclerView);
        TestLogin.waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(ChatIds.tvAccept).performClick();
        TestLogin.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return list;
    }

    /**
     * Reads the status label of row 0 and assumes at least one row is present.
     */
    private static String firstRowStatus(ApplyFroFriendListActivity list) {
        RecyclerView rows = list.findViewById(ChatIds.recyclerView);
        return ((TextView) rows.getChildAt(0).findViewById(ChatIds.tvStatus)).getText().toString();
    }

    @Test
    public void acceptingARequestSendsTheGreeting() {
        // The addressee logs in first only to learn their id, then the applicant sends the
        // request, then the addressee logs back in with IM.
        String me = TestLogin.login("13800000005");
        String applicant = sendRequest("13800000031", me);
        ChatTestKit.loginWithIm("13800000005");

        ApplyFroFriendListActivity list = openFirstRequest();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ChatIds.tvConfirm).performClick();
        // The status changes only after the asynchronous accept finishes, so the test polls for
        // 已添加.
        TestLogin.waitFor(() -> "已添加".equals(firstRowStatus(list)));

        assertEquals("已添加", firstRowStatus(list));
        EMConversation chat = EMClient.getInstance().chatManager().getConversation(applicant);
        // Accepting sends a greeting, so the last message in the applicant's conversation must
        // mention 好友申请.
        assertTrue(((EMTextMessageBody) chat.getLastMessage().getBody()).getMessage().contains("好友申请"));
    }

    @Test
    public void ignoringARequestMarksItIgnored() {
        String me = TestLogin.login("13800000004");
        String applicant = sendRequest("13800000032", me);
        ChatTestKit.loginWithIm("13800000004");

        ApplyFroFriendListActivity list = openFirstRequest();
        // Ignoring must mark the row 忽略 and create no conversation with the applicant.
        ShadowDialog.getLatestDialog().findViewById(ChatIds.tvIgnore).performClick();
        TestLogin.waitFor(() -> "忽略".equals(firstRowStatus(list)));

        assertEquals("忽略", firstRowStatus(list));
        assertEquals(null, EMClient.getInstance().chatManager().getConversation(applicant));
    }
}
