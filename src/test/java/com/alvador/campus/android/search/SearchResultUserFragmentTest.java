/*
 * Hosts SearchResultUserFragment in a bare FragmentActivity and checks its user search against
 * seeded users. It covers a single match, following from a row, and the empty state. The last test
 * holds back the reply to the first keyword's search by wrapping the executor of the app's OkHttp
 * dispatcher. This checks that a late reply to an older keyword does not replace the results of a
 * newer one.
 */
package com.alvador.campus.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.bean.bean.SearchUserInfoBean;
import com.alvador.campus.android.search.fragment.SearchResultUserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.net.client.ApiFactory;
import app.res.ids.ViewResIds;
import me.drakeet.multitype.MultiTypeAdapter;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.internal.connection.RealCall;
import retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The 用户 tab of the search results (SearchResultUserFragment, as SearchResultFragment creates it
 * for a keyword): finds seeded users by name, and follows one from its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class SearchResultUserFragmentTest {

    /**
     * Kept in a field so the race test can call onSearch on the shown page.
     */
    private SearchResultUserFragment fragment;

    /**
     * Adds the page with commitNow and marks it user-visible. The tests then expect its search for
     * the keyword to follow.
     */
    private RecyclerView show(String keyword) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = SearchResultUserFragment.newInstance(keyword);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return fragment.getView().findViewById(SearchIds.recyclerView);
    }

    @Test
    public void findsTheUserByNameAndFollows() throws Exception {
        TestLogin.login("13800000001");
        RecyclerView list = show("王可欣");
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        // Waits for the reply, which should hold exactly one user.
        assertTrue(TestLogin.waitFor(() -> adapter.getItems().size() == 1));
        SearchUserInfoBean user = (SearchUserInfoBean) adapter.getItems().get(0);
        assertEquals("u4", user.getEncUserNo());

        // Lays out the list so the row and its follow button exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView follow = list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewResIds.follow_button);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The follow call is asynchronous, so the test waits for the row's bean to change its
        // relation.
        assertTrue(TestLogin.waitFor(() -> "FOLLOWED".equals(user.getFollowRelation())));
        // Lays out again so the row is rebound and the button text reflects the new relation.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("已关注", follow.getText().toString());
    }

    @Test
    public void showsTheEmptyStateWhenNobodyMatches() throws Exception {
        TestLogin.login("13800000001");
        RecyclerView list = show("没有这个人");
        // The refresh layout is looked up from the root view rather than from inside the list.
        View refresh = list.getRootView().findViewById(SearchIds.refreshLayout);
        assertTrue(TestLogin.waitFor(() -> refresh.getVisibility() == View.GONE));
        assertEquals(0, ((MultiTypeAdapter) list.getAdapter()).getItems().size());
    }

    /** The names on the rows the list shows. */
    private static List<String> names(RecyclerView list) {
        // Lays out first so the list has child rows. Only the rows that are laid out are read,
        // each mapped back to its adapter item by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((SearchUserInfoBean) ((MultiTypeAdapter) list.getAdapter()).getItems()
                    .get(list.getChildAdapterPosition(list.getChildAt(i)))).getNickName());
        }
        return names;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theEarlierKeywordsLateAnswerLeavesTheLaterKeywordsUsers() throws Exception {
        TestLogin.login("13800000001");
        // Lets the login's own requests finish before the dispatcher is swapped.
        TestLogin.settle(300);
        // the app's one OkHttp client: its dispatcher runs the search for the page's first keyword
        // only once the later search has been answered
        Field cache = ApiFactory.class.getDeclaredField("serviceCache");
        cache.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) ((Map<String, Retrofit>) cache.get(null)).values().iterator().next()
                .callFactory()).dispatcher();
        Field executor = Dispatcher.class.getDeclaredField("executorServiceOrNull");
        executor.setAccessible(true);
        // executorService() is called before the swap so the real executor exists and can still
        // run the calls.
        ExecutorService real = dispatcher.executorService();
        CountDownLatch later = new CountDownLatch(1);
        // Only execute is overridden; every call is passed on to the real executor. A call whose
        // text query parameter is the first keyword is wrapped to block on the latch before it
        // runs.
        executor.set(dispatcher, new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new SynchronousQueue<>()) {
            @Override
            public void execute(Runnable call) {
                boolean first = call instanceof RealCall.AsyncCall
                        && "王可欣".equals(((RealCall.AsyncCall) call).getRequest().url().queryParameter("text"));
                real.execute(!first ? call : () -> {
                    try {
                        later.await();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                    call.run();
                });
            }
        });
        try {
            RecyclerView list = show("王可欣");
            // Starts the search for the second keyword while the first one is still held.
            fragment.onSearch("林小北", null);
            // The second keyword's user is shown while the first reply is still blocked.
            assertTrue(TestLogin.waitFor(() -> names(list).equals(List.of("林小北"))));
            // Releases the first, now stale, search.
            later.countDown();
            // Once no calls are running, idling the main looper delivers any reply that is still
            // pending.
            assertTrue(TestLogin.waitFor(() -> dispatcher.runningCallsCount() == 0));
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // The stale reply must leave the second keyword's user in place.
            assertEquals(List.of("林小北"), names(list));
        } finally {
            // Releases the latch in case the test failed early, then puts the real executor back
            // so later tests use an unchanged dispatcher.
            later.countDown();
            executor.set(dispatcher, real);
        }
    }
}
