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

import app.res.ids.ViewResIds;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The 用户 tab of the search results (SearchResultUserFragment, as SearchResultFragment creates it
 * for a keyword): finds seeded users by name, and follows one from its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class SearchResultUserFragmentTest {

    private RecyclerView show(String keyword) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchResultUserFragment fragment = SearchResultUserFragment.newInstance(keyword);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return fragment.getView().findViewById(SearchIds.recyclerView);
    }

    @Test
    public void findsTheUserByNameAndFollows() throws Exception {
        TestLogin.login("13800000001");
        RecyclerView list = show("王可欣");
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        assertTrue(TestLogin.waitFor(() -> adapter.getItems().size() == 1));
        SearchUserInfoBean user = (SearchUserInfoBean) adapter.getItems().get(0);
        assertEquals("u4", user.getEncUserNo());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView follow = list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewResIds.follow_button);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        assertTrue(TestLogin.waitFor(() -> "FOLLOWED".equals(user.getFollowRelation())));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("已关注", follow.getText().toString());
    }

    @Test
    public void showsTheEmptyStateWhenNobodyMatches() throws Exception {
        TestLogin.login("13800000001");
        RecyclerView list = show("没有这个人");
        View refresh = list.getRootView().findViewById(SearchIds.refreshLayout);
        assertTrue(TestLogin.waitFor(() -> refresh.getVisibility() == View.GONE));
        assertEquals(0, ((MultiTypeAdapter) list.getAdapter()).getItems().size());
    }
}
