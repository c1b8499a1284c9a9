/*
 * Robolectric tests drive the home dynamic-feed screen and its latest, hot and follow feed
 * fragments, hosted either in a bare AppCompatActivity or in the HomeActivity shell, with
 * TestLogin supplying logins, the test server's request log and condition waits. Helpers search
 * view trees recursively, work out which tab the indicator underlines by capturing the rectangle
 * it draws, and fake a pull-up gesture to trigger load-more. Each test builds its own activity,
 * and the two fields are set only by openTab, so only the tests that call it read them.
 */
package com.alvador.campus.android.dynamic.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.alvador.campus.android.app.TestLogin;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class HomeDynamicFragmentTest {

    private AppCompatActivity activity;
    private HomeDynamicFragment home;

    /**
     * Commits the feed host synchronously so its view and child fragments exist when this returns,
     * then marks it visible and drains the main looper so tasks posted during creation have run.
     */
    private void openTab() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        home = new HomeDynamicFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.setUserVisibleHint(true);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the recycler of the first child fragment of the given class; if the host has none,
     * it fails the test with an AssertionError naming that class.
     */
    private RecyclerView list(Class<? extends Fragment> tab) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(app.constants.IdRes.recycler_view);
            }
        }
        throw new AssertionError("no " + tab);
    }

    @Test
    public void latestFeedShowsSeededPosts() {
        openTab();
        RecyclerView rv = list(NewDynamicFragment.class);
        // rows on screen, laid out by the window's own passes
        assertTrue(TestLogin.waitFor(() -> rv.getChildCount() > 0));
    }

    @Test
    public void publishDynamicSuccessSwitchesToLatest() {
        openTab();
        androidx.viewpager.widget.ViewPager pager = home.getView().findViewById(app.constants.IdRes.view_pager);
        View strip = home.getView().findViewById(app.constants.IdRes.magic_indicator);
        // Clicking the first title selects the first page, so the indicator must then underline
        // that title's text.
        all(strip, SimplePagerTitleView.class).get(0).performClick();
        assertEquals("关注", underlinedTitle(strip));
        // Posting the publish-success event on the default bus must move the pager to index 2, the
        // third page; the idle lets work posted to the main thread finish before the check.
        org.greenrobot.eventbus.EventBus.getDefault().post(
                com.alvador.campus.android.common.event.PublishDynamicEvent.publishDynamicSuccess());
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
    }

    /**
     * Searches depth-first in child order, so get(0) is the first match in layout order; a view
     * that matches is not searched further, so matches nested inside it are never returned.
     */
    private static <T extends View> List<T> all(View v, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) v).getChildAt(i), cls));
            }
        }
        return out;
    }

    /** The title of the tab strip under whose middle the underline is drawn. */
    private static String underlinedTitle(View strip) {
        RectF drawn = new RectF();
        // The canvas subclass renders nothing and keeps the rectangle the indicator passes to
        // drawRoundRect, which marks where the underline sits.
        all(strip, LinePagerIndicator.class).get(0).draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                drawn.set(rect);
            }
        });
        for (TextView title : all(strip, SimplePagerTitleView.class)) {
            // If nothing was drawn, the rect stays all zeros and a centre x of 0 would match a
            // title whose left edge is 0, so the width check makes the method return null. The
            // half-open range picks the right-hand title when the centre lies on a shared edge:
            // for titles spanning 0 to 200 and 200 to 400, a centre of 200 gives the second.
            if (drawn.width() > 0 && title.getLeft() <= drawn.centerX() && drawn.centerX() < title.getRight()) {
                return title.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void tappingTheSelectedFeedTabAgainReloadsTheLatestFeed() {
        // Launches the real home shell; the idle lets the agreement dialog appear so its agreement
        // text can be clicked.
        com.alvador.campus.android.app.HomeActivity shell = Robolectric.buildActivity(com.alvador.campus.android.app.HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.alvador.campus.android.R.id.tvAgreement).performClick();
        // Waits until the server log holds a homepage-feed request, then lets activity settle
        // before the tab is touched.
        TestLogin.waitFor(() -> TestLogin.server().log().stream().anyMatch(l -> l.startsWith("GET /sc-content/dynamic/homePage")));
        TestLogin.settle(500);
        TestLogin.server().log();

        com.google.android.material.tabs.TabLayout tabs = shell.findViewById(com.alvador.campus.android.R.id.homeTabLayout);
        // Reselects the first tab; the test expects a homepage-feed GET in the log afterwards.
        tabs.getTabAt(0).select();
        assertTrue(TestLogin.waitFor(() -> TestLogin.server().log().stream().anyMatch(l -> l.startsWith("GET /sc-content/dynamic/homePage"))));
    }

    /**
     * Unlike openTab, this sets no theme and does not idle the looper, so callers must wait for
     * loading themselves.
     */
    private static <T extends Fragment> T openFeed(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    private static void loadMore(Fragment fragment) {
        // Clears earlier toasts so the wait below reacts only to a toast raised by this gesture.
        ShadowToast.reset();
        // A pull up on the list laid out taller than its content, as a finger at the list's end.
        android.view.View layout = fragment.getView().findViewById(app.constants.IdRes.refresh_layout);
        // A fixed 1080 by 40000 frame makes the refresh layout taller than its content, so the
        // list is already at its end when the drag starts.
        layout.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(40000, android.view.View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 40000);
        long t = android.os.SystemClock.uptimeMillis();
        // A down at y 3000, then moves to 2500 and 1000, gives a 2000 px upward drag at x 500,
        // which the up at 1000 ends; every event uses t as both its down time and its event time.
        float[] ys = {3000, 2500, 1000};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, actions[i], 500, ys[i], 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 500, 1000, 0));
        // The empty-page toast is posted with a delay: let the looper clock run while waiting.
        TestLogin.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return ShadowToast.getTextOfLatestToast() != null;
        });
    }

    @Test
    public void hotFeedRefreshesThenEndsLoadMoreOnItsLastPage() {
        HotDynamicFragment hot = openFeed(new HotDynamicFragment());
        RecyclerView rv = hot.getView().findViewById(app.constants.IdRes.recycler_view);
        TestLogin.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // The count is taken before load-more and must stay the same afterwards, so the last page
        // added no rows.
        int count = rv.getAdapter().getItemCount();

        loadMore(hot);
        assertEquals("暂无更多动态数据~", ShadowToast.getTextOfLatestToast());
        assertEquals(count, rv.getAdapter().getItemCount());
    }

    @Test
    public void followFeedShowsFollowedAuthorAfterFollowThenNoMoreData() {
        TestLogin.login("13800000004");
        // A one-element array lets the anonymous callback set the flag that the wait reads.
        boolean[] followed = {false};
        // Has the logged-in account follow user u5 before the feed opens, so the follow feed has
        // one followed author.
        app.dynamic.api.FollowRequests.followUser("u5", true,
                new app.net.callback.CommonResultCallback<com.alvador.campus.android.bean.s2c.S2cFollowUser>(false) {
                    @Override
                    protected void onResult(com.alvador.campus.android.bean.s2c.S2cFollowUser data) {
                        followed[0] = true;
                    }
                });
        TestLogin.waitFor(() -> followed[0]);

        FocusDynamicFragment focus = openFeed(new FocusDynamicFragment());
        RecyclerView rv = focus.getView().findViewById(app.constants.IdRes.recycler_view);
        // Waits until exactly one row is laid out, then checks that the adapter's backing list
        // holds only the post with id d7.
        assertTrue(TestLogin.waitFor(() -> rv.getChildCount() == 1));
        java.util.List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) rv.getAdapter()).getItems();
        assertEquals(1, items.size());
        assertEquals("d7", ((DynamicInfoBean) items.get(0)).getId());

        loadMore(focus);
        // Load-more on the follow feed raises its own end-of-data toast and must leave the single
        // row in place.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void followFeedWithoutFollowsShowsEmptyState() {
        // A different account that has made no follows.
        TestLogin.login("13800000005");
        FocusDynamicFragment focus = openFeed(new FocusDynamicFragment());
        com.alvador.campus.android.common.widget.BFSPageStatusView status =
                focus.getView().findViewById(app.constants.IdRes.page_status_view);
        // The result of waitFor is not checked here, so the status view is asserted afterwards;
        // the list must also be hidden with GONE.
        TestLogin.waitFor(status::isShowing);
        assertTrue(status.isShowing());
        assertEquals(android.view.View.GONE, focus.getView().findViewById(app.constants.IdRes.recycler_view).getVisibility());
    }
}
