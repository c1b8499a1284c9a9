/*
 * As u4, owner of p1, the test stops and then deletes the post through the card's more menu.
 * chooseMore opens the menu on row 0 and taps an option by its text. After the stop, the bean
 * reports expired, and the rebound card shows the expired label and hides the status icon. After
 * the delete, the list holds no posts, and each endpoint was served once.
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
import static org.junit.Assert.assertTrue;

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
public class MyPublishPartnerListFragmentTest {

    /**
     * Always uses row 0, since the tab holds one post.
     */
    private static void chooseMore(View page, String option) {
        row((RecyclerView) page.findViewById(R.id.recycler_view), 0).findViewById(R.id.moreButton).performClick();
        clickText(topDialog().getWindow().getDecorView(), option);
    }

    @Test
    public void theOwnerStopsThenDeletesThePost() {
        TestLogin.login("13800000004");
        View mine = PartnerTestKit.openPartnerTab("我发布的", MyPublishPartnerListFragment.class, 1);
        assertEquals("p1", posts(mine).get(0).getPartnerPostId());

        chooseMore(mine, "停止");
        // Polls the bean, not the view, because the expired flag is set only when the stop
        // response is handled.
        waitFor(() -> posts(mine).get(0).isExpired());
        // row forces a fresh layout, so the card reflects the rebind that followed the stop.
        View card = row((RecyclerView) mine.findViewById(R.id.recycler_view), 0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.expiredLabel).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.statusIcon).getVisibility());

        // Delete is chosen only after the work queued by the stop has been given time to settle.
        TestLogin.settle(900);
        chooseMore(mine, "删除");
        waitFor(() -> posts(mine).isEmpty());

        assertEquals(1, served("POST /sc-user/partner/stop"));
        assertEquals(1, served("POST /sc-user/partner/delete"));
        // postIds reads the adapter's items, so this confirms that no PartnerBean remains after
        // the delete.
        assertTrue(PartnerTestKit.postIds(mine).isEmpty());
    }
}
