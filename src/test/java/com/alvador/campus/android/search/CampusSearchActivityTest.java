/*
 * Drives CampusSearchActivity through Robolectric for a logged-in user, starting it from intent
 * extras for the keyword and the school. Results are read back by walking the fragment tree with
 * find and pulling post ids out of each page's MultiTypeAdapter. Server replies come back
 * asynchronously, so every assertion on results first polls with TestLogin.waitFor. The helper
 * shows looks for visible text anywhere in a view tree.
 */
package com.alvador.campus.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.search.activity.CampusSearchActivity;
import com.alvador.campus.android.search.fragment.SearchHistoryFragment;
import com.alvador.campus.android.search.fragment.SearchResultAllFragment;
import com.alvador.campus.android.search.fragment.SearchResultFragment;
import com.alvador.campus.android.search.fragment.SearchResultNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.url.UrlConstants;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/** Search home (/search/home) over /sc-content/dynamic/search, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class CampusSearchActivityTest {

    /**
     * Logs in first, because the search requests are made as that user. setup then takes the
     * activity through create, start, resume and visible.
     */
    private static CampusSearchActivity open(String keyWord, String schoolId, String schoolName) throws Exception {
        TestLogin.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampusSearchActivity.class)
                .putExtra("keyWord", keyWord).putExtra("schoolId", schoolId).putExtra("schoolName", schoolName);
        return Robolectric.buildActivity(CampusSearchActivity.class, intent).setup().get();
    }

    /**
     * Walks the fragments breadth first: the list grows while it is being iterated, because the
     * children of each added fragment are appended. Returns the first instance of the requested
     * type, or null if there is none.
     */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
            // Only added fragments are expanded, since a fragment that is not added has no usable
            // child manager.
            if (all.get(i).isAdded()) {
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    private static List<String> ids(Fragment page) {
        List<String> ids = new ArrayList<>();
        // Returns an empty list while the page is missing or has no view yet, so waitFor can poll
        // before the fragment exists.
        if (page == null || page.getView() == null) {
            return ids;
        }
        RecyclerView list = page.getView().findViewById(SearchIds.resultList);
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            // Only post rows count; other row types in the adapter are skipped.
            if (item instanceof DynamicInfoBean) {
                ids.add(((DynamicInfoBean) item).getId());
            }
        }
        return ids;
    }

    @Test
    public void searchWithinTheSchoolFindsItsPostsInBothTabs() throws Exception {
        // from tab 1 with 北京大学: the 复旦大学 post on the same topic (d4) stays out
        CampusSearchActivity activity = open("校园美食", "s1", "北京大学");
        // Waits until the first results arrive before checking the exact list, because an early
        // read could see an empty page.
        assertTrue(TestLogin.waitFor(() -> ids(find(activity, SearchResultAllFragment.class)).size() > 0));
        assertEquals(List.of("d1"), ids(find(activity, SearchResultAllFragment.class)));

        ViewPager pager = find(activity, SearchResultFragment.class).getView().findViewById(SearchIds.viewPager);
        // Moves to the second tab, which makes that page visible and starts its own load.
        pager.setCurrentItem(1);
        // the page's own first load (as it becomes visible) goes out before the tab's onSearch
        // hands it the school, and the two replies race: only the school's post is certain
        assertTrue(TestLogin.waitFor(() -> ids(find(activity, SearchResultNewFragment.class)).contains("d1")));
    }

    @Test
    public void anEmptyQueryIsRefused() throws Exception {
        // With null extras the activity opens on the search home, without a school.
        CampusSearchActivity activity = open(null, null, null);
        EditText input = activity.findViewById(SearchIds.inputNoSchool);
        // The input holds only spaces, which the search button must treat as an empty query.
        input.setText("   ");
        activity.findViewById(SearchIds.searchButton).performClick();
        // Gives any asynchronous reaction time to happen, then checks that the history page is
        // still up and that no result fragment was ever created.
        TestLogin.settle(1000);
        assertTrue(find(activity, SearchHistoryFragment.class).isVisible());
        assertEquals(null, find(activity, SearchResultFragment.class));
    }

    @Test
    public void aWordNoPostHasShowsTheEmptyState() throws Exception {
        CampusSearchActivity activity = open("没有这个词", null, null);
        assertTrue(TestLogin.waitFor(() -> {
            Fragment page = find(activity, SearchResultAllFragment.class);
            // The empty state is recognised by the refresh layout being set to GONE. The null
            // checks let this poll run before the page is created.
            return page != null && page.getView() != null
                    && page.getView().findViewById(SearchIds.refreshLayout).getVisibility() == View.GONE;
        }));
    }

    @Test
    public void aTopicKeywordOpensTheTopicPage() throws Exception {
        // A keyword that starts with # is taken as a topic, so the topic icon is shown.
        CampusSearchActivity activity = open("#校园美食", null, null);
        View topic = activity.findViewById(SearchIds.topicIcon);
        assertTrue(topic.isShown());
        topic.performClick();
        // The one-element array lets the lambda store the intent it polled, since captured locals
        // must be effectively final.
        Intent[] started = new Intent[1];
        assertTrue(TestLogin.waitFor(() ->
                (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // the topic is percent-encoded as a query value (校园美食 in UTF-8)
        assertEquals(UrlConstants.dynamicUrl + "?topicName=%E6%A0%A1%E5%9B%AD%E7%BE%8E%E9%A3%9F", started[0].getStringExtra("url"));
    }

    /**
     * Depth-first search for a TextView whose text equals the given text. The visibility of the
     * first match decides the answer; otherwise children are searched in order.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.isShown();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theSchoolsSearchHomeShowsTheHotSearches() throws Exception {
        // A school without a keyword opens the search home, whose list should hold the hot-search
        // section once the server replies.
        CampusSearchActivity activity = open(null, "s1", "北京大学");
        RecyclerView list = find(activity, SearchHistoryFragment.class).getView().findViewById(SearchIds.historyList);
        assertTrue(TestLogin.waitFor(() -> shows(list, "搜索发现")));
    }
}
