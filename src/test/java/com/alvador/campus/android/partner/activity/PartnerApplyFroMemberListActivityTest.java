/*
 * Covers an owner reviewing an applicant. applicantsOfP1 opens the "我发布的" tab, which must hold one
 * post, taps that post's apply count, starts the applicants activity the app asked for, and waits
 * for one row. review checks the row is pending, taps its status button and returns the
 * ApplyReviewDialog. Accepting must send one approve call, set the row to 已通过, show that toast and
 * leave exactly one greeting text in the chat with u1. Ignoring also sends one approve call but
 * creates no conversation. Each test must log in as u4 before calling the helpers.
 */
package com.alvador.campus.android.partner.activity;

import com.alvador.campus.android.app.AppRunner;

import com.alvador.campus.android.app.TestLogin;

import static com.alvador.campus.android.app.TestLogin.waitFor;
import static com.alvador.campus.android.partner.PartnerTestKit.row;
import static com.alvador.campus.android.partner.PartnerTestKit.served;
import static com.alvador.campus.android.partner.PartnerTestKit.topDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.R;
import com.alvador.campus.android.partner.PartnerTestKit;
import com.alvador.campus.android.partner.fragment.MyPublishPartnerListFragment;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;

import app.partner.dialog.ApplyReviewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class PartnerApplyFroMemberListActivityTest {

    /** As 王可欣 (u4), owner of p1 that 林小北 (u1) applied to: "N applied" on the post opens its applicants. */
    private static RecyclerView applicantsOfP1() {
        // The logged-in owner is expected to have exactly one published post, p1.
        View mine = PartnerTestKit.openPartnerTab("我发布的", MyPublishPartnerListFragment.class, 1);
        RecyclerView posts = mine.findViewById(R.id.recycler_view);
        // row lays the list out first so position 0 has a bound holder; the click only requests
        // the applicants activity, and startNext then builds it.
        row(posts, 0).findViewById(R.id.applyCount).performClick();
        Activity applicants = PartnerTestKit.startNext();
        RecyclerView list = applicants.findViewById(R.id.recyclerView);
        // The seed has one applicant, u1, so a count of 1 means the page has finished loading.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        return list;
    }

    /**
     * Looks the row up again on every call, so the text reflects the latest bind after the status
     * changes.
     */
    private static TextView status(RecyclerView list) {
        return row(list, 0).findViewById(R.id.statusButton);
    }

    private static ApplyReviewDialog review(RecyclerView list) {
        // The pending state must read "查看" before any review, so the dialog below is known to come
        // from a pending applicant.
        assertEquals("查看", status(list).getText().toString());
        status(list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first runs the click's posted work, so topDialog sees the new dialog as the last
        // one showing.
        Dialog dialog = topDialog();
        assertTrue(dialog instanceof ApplyReviewDialog);
        return (ApplyReviewDialog) dialog;
    }

    @Test
    public void acceptingAnApplicantSendsTheGreeting() {
        TestLogin.login("13800000004");
        // Waits until the chat client is signed in as u4, so the greeting sent after approval
        // comes from u4's session.
        waitFor(() -> "u4".equals(EMClient.getInstance().getCurrentUser()));
        RecyclerView list = applicantsOfP1();

        review(list).findViewById(R.id.partner_review_accept).performClick();
        waitFor(() -> "已通过".equals(status(list).getText().toString()));

        assertEquals("已通过", PartnerTestKit.lastToast());
        // served counts only answers logged with code 200, so this proves one successful approve.
        assertEquals(1, served("POST /sc-user/partner/approve"));
        EMConversation chat = EMClient.getInstance().chatManager().getConversation("u1");
        assertEquals(1, chat.getAllMessages().size());
        assertEquals("我通过了你的搭子申请，我们开始聊天吧！", ((EMTextMessageBody) chat.getLastMessage().getBody()).getMessage());
    }

    @Test
    public void ignoringAnApplicantSendsNoMessage() {
        TestLogin.login("13800000004");
        RecyclerView list = applicantsOfP1();

        review(list).findViewById(R.id.partner_review_ignore).performClick();
        waitFor(() -> "已忽略".equals(status(list).getText().toString()));

        assertEquals(1, served("POST /sc-user/partner/approve"));
        // A null conversation shows that no message to u1 was created at all, not merely that none
        // arrived.
        assertNull(EMClient.getInstance().chatManager().getConversation("u1"));
    }
}
