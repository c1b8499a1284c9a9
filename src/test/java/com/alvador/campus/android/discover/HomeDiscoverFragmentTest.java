/*
 * Hosts the discover tab fragment in a bare FragmentActivity under Robolectric and checks what its
 * list shows from the server reply and from cache. show adds the fragment with commitNow and then
 * marks it user-visible; types reads each list item's discoverType so tests compare the section
 * order. The first test logs in, waits for the reply, checks both cache keys and taps the answer
 * entrance; the second seeds the cache, stops the server, expects the cached sections at once and
 * then the list hidden.
 */
package com.alvador.campus.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.bean.CampusGroup;
import com.alvador.campus.android.utils.storage.KvStore;
import com.alvador.campus.android.webview.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.url.UrlConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 2 (HomeDiscoverFragment) against the server stand-in. HomeActivity's tabs (HomeTabSetup)
 * are not in the build yet, so the fragment is hosted as HomeTabSetup hosts it: in a
 * FragmentActivity, then made visible to the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class HomeDiscoverFragmentTest {

    private HomeDiscoverFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeDiscoverFragment fragment = (HomeDiscoverFragment) HomeDiscoverFragment.newInstance();
        // commitNow attaches the fragment and creates its view before the visible hint is set
        // below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marked visible only after it is attached, in the order a tab host uses.
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    private static List<Integer> types(HomeDiscoverFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(DiscoverIds.recycler_view);
        List<Integer> types = new ArrayList<>();
        // Every item is cast to CampusGroup, so any other item type in the adapter fails the cast.
        for (Object item : ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems()) {
            types.add(((CampusGroup) item).discoverType);
        }
        return types;
    }

    @Test
    public void showsEntrancesHotSearchesAndBannersFromTheServerAndCachesThem() throws Exception {
        TestLogin.login("13800000001");
        HomeDiscoverFragment fragment = show();
        // waitFor returns whether the condition came true in time, so the assertion fails if three
        // sections never appear.
        assertTrue(TestLogin.waitFor(() -> types(fragment).size() == 3));
        // entrance row, hot searches, banners
        assertEquals(List.of(0, 4, 1), types(fragment));
        RecyclerView list = fragment.getView().findViewById(DiscoverIds.recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Both cache keys are written from the reply: the main one holds JSON with a bannerList,
        // and the hot one is longer than the two characters of an empty JSON array.
        assertTrue(KvStore.getMultiProcess().getString("DISCOVER_HISTORY").contains("bannerList"));
        assertTrue(KvStore.getMultiProcess().getString("DISCOVER_HISTORY_HOT").length() > 2);

        // 答题 entrance: the answer page in the web container
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Measured and laid out at 1080 by 1920 by hand so that position 0 has a view holder to
        // tap.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(DiscoverIds.answerEntrance).performClick();
        Intent[] started = new Intent[1];
        // The start may come later, so each poll stores the intent it reads in a one-element
        // array, which the lambda can write to.
        assertTrue(TestLogin.waitFor(() ->
                (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        Intent web = started[0];
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // The web container receives the answer page address in its url extra.
        assertEquals(UrlConstants.answerUrl, web.getStringExtra("url"));
    }

    @Test
    public void showsTheCacheFirstAndTheErrorWhenTheServerFails() throws Exception {
        // Seeds the cache with one banner and one hot search so that the cached list shows the
        // same three section types the first test expects.
        KvStore.getMultiProcess().putString("DISCOVER_HISTORY",
                "{\"bannerList\":[{\"image\":\"x.png\",\"jumpParameter\":{\"pageId\":\"11006\"}}]}");
        KvStore.getMultiProcess().putString("DISCOVER_HISTORY_HOT", "[{\"topicName\":\"考研\",\"score\":\"9\"}]");
        // With the server stopped every request fails, so only the cache can fill the list.
        TestLogin.server().stop();
        HomeDiscoverFragment fragment = show();
        // shown from the cache before any reply
        assertEquals(List.of(0, 4, 1), types(fragment));
        RecyclerView list = fragment.getView().findViewById(DiscoverIds.recycler_view);
        // After the failed request the list is hidden even though it already held the cached
        // sections.
        assertTrue(TestLogin.waitFor(() -> list.getVisibility() == View.GONE));
    }
}
