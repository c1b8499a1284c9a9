/*
 * Shows a recommendation list of hot-search entries in a RecyclerView, one row per S2cHotSearch
 * through SearchHotBinder. bindData fills the list from five entries built in code instead of a
 * request. onSearch only shows a toast for non-empty keywords.
 */
package com.alvador.campus.android.search.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.s2c.S2cHotSearch;
import com.alvador.campus.android.search.SearchIds;
import com.alvador.campus.android.search.SearchLayouts;
import com.alvador.campus.android.search.card.SearchHotBinder;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.ToastUtils;

import lib.util.StringUtils;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

public class SearchRecommendFragment extends BaseSearchHomePage {
    private RecyclerView mRecyclerView;
    private MultiTypeAdapter mAdapter;
    private ArrayList<S2cHotSearch> items;

    @Override
    public int getLayoutId() {
        return SearchLayouts.searchRecommendFragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView=(RecyclerView) findView(SearchIds.recommendList);
        mAdapter=new MultiTypeAdapter();
        SearchHotBinder binder=new SearchHotBinder();
        // keywordListener must already be set here, because the binder receives the reference held
        // at this point.
        binder.setListener(keywordListener);
        mAdapter.register(S2cHotSearch.class,binder);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(getContext()));
    }

    @Override
    public void onSearch(String keyword,String id) {
        // Empty keywords are ignored; any other keyword shows a toast echoing it and starts no
        // request.
        if (StringUtils.isEmpty(keyword)){
            return;
        }
        ToastUtils.showText("推荐 "+keyword);
    }

    @Override
    public void bindData() {
        // Replaces the list on every call with the same five entries, each with a tag, a topic and
        // a score; the last entry has no score set.
        items =new ArrayList<>();
        S2cHotSearch hotNew = new S2cHotSearch();
        hotNew.setTag("热");
        hotNew.setTopicName("沿着总书记的足迹打卡宝藏博物馆");
        hotNew.setScore("112233");
        items.add(hotNew);

        hotNew = new S2cHotSearch();
        hotNew.setTag("爆");
        hotNew.setTopicName("曝徐娇被起诉");
        hotNew.setScore("11223");
        items.add(hotNew);

        hotNew = new S2cHotSearch();
        hotNew.setTag("新");
        hotNew.setTopicName("中方调查进口牛肉 巴西回应");
        hotNew.setScore("1122");
        items.add(hotNew);

        hotNew = new S2cHotSearch();
        hotNew.setTag("low");
        hotNew.setTopicName("元旦前旅游市场“淡季不淡”");
        hotNew.setScore("112");
        items.add(hotNew);

        hotNew = new S2cHotSearch();
        hotNew.setTopicName("机动车驾驶证新规明年2025年1月1日起实施，敬请期待！");
        hotNew.setTag("低俗");
        items.add(hotNew);

        // setItems swaps the adapter's data, and notifyDataSetChanged redraws every row.
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
    }
}
