/*
 * Tests the square list's filters and paging. The first test waits for three seeded posts and
 * checks the content of the first row on screen. It opens the city picker, whose arrow turns to
 * 180 while open and back to 0 after confirm, and picks 北京市, leaving p1 and p3. It then picks
 * 美食/火锅, leaving p3. The second test removes the cached city and type lists first, so the same
 * picks must come from bundled options. The third adds twelve posts and pages through all fifteen.
 * pick and scrollToEnd both rely on settleAnimation.
 */
package com.alvador.campus.android.partner.fragment;

import com.alvador.campus.android.app.AppRunner;

import com.alvador.campus.android.app.TestLogin;

import static com.alvador.campus.android.app.TestLogin.waitFor;
import static com.alvador.campus.android.partner.PartnerTestKit.clickText;
import static com.alvador.campus.android.partner.PartnerTestKit.postIds;
import static com.alvador.campus.android.partner.PartnerTestKit.topDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.R;
import com.alvador.campus.android.partner.PartnerTestKit;
import com.alvador.campus.android.utils.storage.KvStore;

import campus.server.PartnerPosts;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class PartnerListFragmentTest {

    /**
     * Advancing the main looper clock 400 ms lets the arrow rotation and the picker's show or hide
     * animation run to their end; the rotation asserts depend on this.
     */
    private static void settleAnimation() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void listsSeededPostsFilteredByCityAndType() {
        FragmentActivity home = PartnerTestKit.openRoute("/partner/home");
        View page = PartnerTestKit.fragment(home, PartnerListFragment.class).getView();
        waitFor(() -> postIds(page).size() == 3);
        // the first row on screen, laid out by the window's own passes
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // No manual layout here; the test waits for the window's own passes to attach children, so
        // child 0 is the first row actually on screen.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("周六下午羽毛球，水平一般，求搭子",
                ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());

        View cityArrow = page.findViewById(R.id.city_arrow);
        page.findViewById(R.id.city_layout).performClick();
        settleAnimation();
        assertEquals(180f, cityArrow.getRotation(), 0.1f);
        Dialog cities = topDialog();
        clickText(cities.getWindow().getDecorView(), "北京市");
        cities.findViewById(R.id.partner_picker_confirm).performClick();
        settleAnimation();
        assertEquals(0f, cityArrow.getRotation(), 0.1f);
        // Only p1 and p3 match the chosen city, kept in seed order.
        waitFor(() -> postIds(page).size() == 2);
        assertEquals(Arrays.asList("p1", "p3"), postIds(page));

        pick(page, R.id.type_layout, "美食", "火锅");
        waitFor(() -> postIds(page).size() == 1);
        assertEquals(Arrays.asList("p3"), postIds(page));
    }

    @Test
    public void pickersFallBackToTheBundledOptionsWhileTheCacheIsEmpty() {
        FragmentActivity home = PartnerTestKit.openRoute("/partner/home");
        View page = PartnerTestKit.fragment(home, PartnerListFragment.class).getView();
        waitFor(() -> postIds(page).size() == 3);
        // Both keys are removed only after the page has loaded, so pickers opened afterward cannot
        // read the preloaded lists.
        KvStore.getMultiProcess().remove("all_city");
        KvStore.getMultiProcess().remove("partner_type");

        pick(page, R.id.city_layout, "北京市");
        waitFor(() -> postIds(page).size() == 2);

        pick(page, R.id.type_layout, "美食", "火锅");
        waitFor(() -> postIds(page).size() == 1);
        assertEquals(Arrays.asList("p3"), postIds(page));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        // Adds 12 posts by u5 to the 3 seeded ones, 15 in all, so the first page shows 10 and the
        // second the remaining 5.
        PartnerPosts.add(TestLogin.server(), "u5", "310100", 12);
        FragmentActivity home = PartnerTestKit.openRoute("/partner/home");
        View page = PartnerTestKit.fragment(home, PartnerListFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> postIds(page).size() == 10);

        scrollToEnd(list);
        waitFor(() -> postIds(page).size() == 15);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // The end footer is a String, not a PartnerBean, so postIds skips it: items holds 16
        // entries while postIds holds 15.
        assertEquals("没有更多数据了~", items.get(items.size() - 1));

        scrollToEnd(list);
        assertEquals("暂无更多数据~", PartnerTestKit.lastToast());
        // Still 2 page requests: the last scroll only showed the toast and asked for nothing more.
        assertEquals(2, PartnerTestKit.requests("GET /sc-user/partner/page"));
    }

    /** Opens the filter's picker, taps each label in it and confirms. */
    private static void pick(View page, int filterId, String... labels) {
        // Opening a filter shows its picker; settling first lets topDialog find it fully shown.
        page.findViewById(filterId).performClick();
        settleAnimation();
        Dialog picker = topDialog();
        // Labels are tapped in the order given, e.g. category 美食 and then subtype 火锅.
        for (String label : labels) {
            clickText(picker.getWindow().getDecorView(), label);
        }
        picker.findViewById(R.id.partner_picker_confirm).performClick();
    }

    private static void scrollToEnd(RecyclerView list) {
        settleAnimation();
        do {
            // The window is not visible under Robolectric, so each step lays the list out again
            // itself before scrolling.
            PartnerTestKit.layout(list);
            // Scrolls in 2000 px steps, idling after each so load-more work can run, until
            // canScrollVertically(1) reports the bottom.
            list.scrollBy(0, 2000);
            shadowOf(Looper.getMainLooper()).idle();
        } while (list.canScrollVertically(1));
        settleAnimation();
    }
}
