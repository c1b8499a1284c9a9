/*
 * As u1 on the "我申请的" tab, which holds one applied post, the test opens that post's more menu and
 * chooses 取消申请. It waits for the post's status to return to APPLICABLE, then checks that the
 * server answered exactly one cancel with code 200.
 */
package com.alvador.campus.android.partner.fragment;

import com.alvador.campus.android.app.AppRunner;

import com.alvador.campus.android.app.TestLogin;

import static com.alvador.campus.android.app.TestLogin.waitFor;
import static com.alvador.campus.android.partner.PartnerTestKit.clickText;
import static com.alvador.campus.android.partner.PartnerTestKit.posts;
import static com.alvador.campus.android.partner.PartnerTestKit.row;
import static com.alvador.campus.android.partner.PartnerTestKit.served;
import static com.alvador.campus.android.partner.PartnerTestKit.topDialog;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.R;
import com.alvador.campus.android.partner.PartnerTestKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class MyApplyFindPartnerListFragmentTest {

    @Test
    public void cancellingAnApplicationMakesThePostApplicableAgain() {
        TestLogin.login("13800000001");
        View mine = PartnerTestKit.openPartnerTab("我申请的", MyApplyFindPartnerListFragment.class, 1);
        assertEquals("APPLIED", posts(mine).get(0).getStatus());

        // row lays the list out so position 0 has a holder; the more button opens the menu dialog
        // that topDialog then finds.
        row((RecyclerView) mine.findViewById(R.id.recycler_view), 0).findViewById(R.id.moreButton).performClick();
        clickText(topDialog().getWindow().getDecorView(), "取消申请");
        // Polls the bean held by the adapter, which changes only after the cancel response is
        // handled.
        waitFor(() -> "APPLICABLE".equals(posts(mine).get(0).getStatus()));

        assertEquals(1, served("POST /sc-user/partner/cancel"));
    }
}
