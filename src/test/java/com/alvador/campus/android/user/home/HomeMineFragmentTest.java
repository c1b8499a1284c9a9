/*
 * Drives the mine tab of HomeActivity under Robolectric by building the activity, moving the
 * ViewPager to index 4 and marking the HomeMineFragment visible by hand. Its content arrives
 * asynchronously, so each check first polls with waitFor until the lists hold enough rows. It then
 * reads them through items() or row() and acts through tap() or performClick(). Started pages are
 * read with UserTestKit.nextStarted, which takes the next intent off the shadow's queue, so two
 * calls in a row see two successive starts. Login comes from TestLogin.login before the page
 * opens, except in the last test, which logs in while the activity is paused.
 */
package com.alvador.campus.android.user.home;

import static com.alvador.campus.android.app.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvador.campus.android.R;
import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.HomeActivity;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.bean.bean.usercenter.UserCenterBinderTagBean;
import com.alvador.campus.android.bean.bean.usercenter.UserCenterCircleBean;
import com.alvador.campus.android.bean.s2c.S2cMineUserCenter;
import com.alvador.campus.android.setting.SettingActivity;
import com.alvador.campus.android.user.UserTestKit;
import com.alvador.campus.android.user.login.LoginActivity;
import com.alvador.campus.android.user.entity.MineInfoCellSchoolEntity;
import com.alvador.campus.android.user.home.tabs.MineUCDynamicFragment;
import com.alvador.campus.android.user.home.tabs.MineUCLikeDynamicFragment;
import com.alvador.campus.android.utils.CacheStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.res.ids.ViewResIds;
import app.url.UrlConstants;
import lib.campus.base.kit.mine.R_id;

/** Tab 4 (mine) of HomeActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class HomeMineFragmentTest {

    /**
     * The liked-posts tab finds its list by this id, which comes from a different resource class
     * than the ids used for the page's own list and for the posts tab.
     */
    private static final int LIKE_LIST = app.campus.shared.core.user.R_id.recycler_view;

    /**
     * Returns the items behind a list. It gives an empty list while the view or its adapter is
     * absent, so waitFor conditions can just compare sizes. It uses getItems() for a
     * MultiTypeAdapter and otherwise reads a field named "items" by reflection. An adapter without
     * that field makes it throw.
     */
    private static List<?> items(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        if (list == null || list.getAdapter() == null) {
            return new ArrayList<>();
        }
        if (list.getAdapter() instanceof me.drakeet.multitype.MultiTypeAdapter) {
            return ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems();
        }
        try {
            java.lang.reflect.Field f = list.getAdapter().getClass().getDeclaredField("items");
            f.setAccessible(true);
            return (List<?>) f.get(list.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** HomeActivity on tab 4, shown to the user. */
    private static HomeMineFragment openMine() {
        // Written before the activity is built, so the value is already stored when setup() runs
        // the creation callbacks.
        CacheStore.getMultiProcess().putBoolean("needShowPrivacy", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.homeViewPager);
        // The fragment is then found by type among the attached fragments, not by pager position;
        // get() throws if no HomeMineFragment is attached.
        pager.setCurrentItem(4);
        HomeMineFragment mine = (HomeMineFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeMineFragment).findFirst().get();
        // Marked visible by hand, as a pager would mark its current page, and the main looper is
        // idled so work posted by that call runs before the fragment is returned.
        mine.setUserVisibleHint(true);
        ShadowLooper.idleMainLooper();
        return mine;
    }

    /** A finger's tap on the middle of the view, given to the window: whatever lies on top there gets it. */
    private static void tap(View view) {
        // Coordinates are relative to the window, so a 100x60 view at (20, 300) is tapped at (70,
        // 330). Sending the events to the root view makes them go through normal hit-testing, so a
        // view covering the target receives them instead. The up event comes 50 ms after the down,
        // and the idle afterwards runs the click work that the view posts on the up event.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns null when nothing was started; an intent with no explicit component would throw
     * here.
     */
    private static String startedClass(Fragment fragment) {
        Intent started = UserTestKit.nextStarted(fragment.requireActivity());
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void theSettingsIconOnTopOfThePageOpensSettings() {
        TestLogin.login("13800000001");
        HomeMineFragment mine = openMine();
        // Waiting for three cards lets the page finish loading first, because tap() reaches
        // whatever lies on top at the icon's centre.
        waitFor(() -> items(mine.getView(), R_id.recycler_view).size() >= 3);
        tap(mine.getView().findViewById(R_id.iv_setting));
        assertEquals(SettingActivity.class.getName(), startedClass(mine));
    }

    @Test
    public void loggedOutTheTabOffersLoginAndSettings() {
        // No login call here, so the test relies on the logged-out overlay carrying the login
        // button; isShown() also requires every ancestor to be visible.
        HomeMineFragment mine = openMine();
        View overlay = mine.getView().findViewById(R_id.fl_loading);
        View login = overlay.findViewById(app.common.IdRes.LOGIN_BUTTON);
        assertTrue(login.isShown());
        tap(login);
        assertEquals(LoginActivity.class.getName(), startedClass(mine));
        // The second startedClass call takes the next intent after the login page, so the settings
        // icon must also be reachable through the window while logged out.
        tap(mine.getView().findViewById(R_id.iv_setting));
        assertEquals(SettingActivity.class.getName(), startedClass(mine));
    }

    @Test
    public void mineTabShowsHeaderSchoolAndTheUsersPosts() {
        TestLogin.login("13800000001");
        Fragment mine = openMine();
        View root = mine.getView();

        waitFor(() -> items(root, R_id.recycler_view).size() >= 3);
        List<?> cards = items(root, R_id.recycler_view);
        // For u1, the first card must be the user header and the second the school cell, and the
        // overlay must be gone once those rows exist.
        assertTrue(cards.get(0) instanceof S2cMineUserCenter);
        MineInfoCellSchoolEntity school = (MineInfoCellSchoolEntity) cards.get(1);
        assertEquals("北京大学", school.getSchool().getSchoolName());
        assertEquals(View.GONE, root.findViewById(R_id.fl_loading).getVisibility());

        // Each inner tab lives in the child fragment manager and gets its own visible hint, which
        // starts its own load.
        Fragment posts = mine.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineUCDynamicFragment).findFirst().get();
        posts.setUserVisibleHint(true);
        // The wait stops at three rows; the assertion after it also requires the closing line as a
        // fourth row.
        waitFor(() -> items(posts.getView(), app.user.res.R_id.recycler_view).size() >= 3);
        // d1, d5, d9 by u1 and the closing line
        assertEquals(4, items(posts.getView(), app.user.res.R_id.recycler_view).size());

        Fragment liked = mine.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineUCLikeDynamicFragment).findFirst().get();
        liked.setUserVisibleHint(true);
        // The wait stops at four rows; the assertion after it expects five, meaning the four liked
        // posts plus the closing line.
        waitFor(() -> items(liked.getView(), LIKE_LIST).size() >= 4);
        // d2, d4, d6, d7 liked by u1 and the closing line
        assertEquals(5, items(liked.getView(), LIKE_LIST).size());
    }

    /** The row of the first card of the kind in the list, laid out as the screen shows it. */
    private static View row(View root, Class<?> kind) {
        // Measures the list 1080 px wide and at most 6000 px high, then lays it out so
        // RecyclerView creates child views; without this, getChildCount() is zero. Each child is
        // mapped back to its item by adapter position to test the item's class. Returns null when
        // no laid-out child holds that kind, including items past the 6000 px limit.
        RecyclerView list = root.findViewById(R_id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (kind.isInstance(items(root, R_id.recycler_view).get(list.getChildAdapterPosition(child)))) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void afterAnInAppLoginTheFirstOpenShowsTagsAndCirclesLinkingToMyOwnCircles() {
        // u2 has no visitors, whose later answer would rebuild the list a second time
        CacheStore.getMultiProcess().putBoolean("needShowPrivacy", false);
        // The controller is kept so the activity can be paused and resumed around the login.
        org.robolectric.android.controller.ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ((ViewPager) home.findViewById(R.id.homeViewPager)).setCurrentItem(4);
        Fragment mine = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeMineFragment).findFirst().get();
        mine.setUserVisibleHint(true);
        View root = mine.getView();

        // back from the login page
        controller.pause();
        TestLogin.login("13800000002");
        controller.resume();
        // waitFor's result is asserted so a timeout fails here instead of as a null row further
        // down.
        assertTrue(waitFor(() -> row(root, UserCenterCircleBean.class) != null));
        assertTrue(row(root, UserCenterBinderTagBean.class) != null);

        // The row is looked up again, with a fresh layout, because the list may have been rebuilt
        // since the wait.
        row(root, UserCenterCircleBean.class).findViewById(ViewResIds.circle_more_button).performClick();
        assertEquals(UrlConstants.myCircleLookUrl, UserTestKit.nextStarted(home).getStringExtra("url"));
    }
}
