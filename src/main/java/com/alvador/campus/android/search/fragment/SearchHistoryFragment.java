/*
 * Shows the search landing list: a history section and up to eight hot searches fetched from the
 * server, all in one multi-type RecyclerView. initView registers a binder for each item type, and
 * bindData starts the hot-search request and draws history at once. Each change (a response,
 * cleared history, a typed keyword) rebuilds the whole item list through refreshItems. The hot
 * section is shown only while the current keyword is empty, and the history section only when
 * history is not empty.
 */
package com.alvador.campus.android.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.CampusGroup;
import com.alvador.campus.android.bean.s2c.S2cHotSearch;
import com.alvador.campus.android.search.SearchIcons;
import com.alvador.campus.android.search.SearchIds;
import com.alvador.campus.android.search.SearchLayouts;
import com.alvador.campus.android.search.bean.SearchColumnTitle;
import com.alvador.campus.android.search.bean.SearchHistory;
import com.alvador.campus.android.search.callback.SearchKeywordListener;
import com.alvador.campus.android.search.card.SearchColumnTitleBinder;
import com.alvador.campus.android.search.card.SearchHistoryBinder;
import com.alvador.campus.android.search.card.SearchHotNewBinder;
import com.alvador.campus.android.utils.LayoutManagerUtils;

import app.api.ApiHub;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.net.callback.CommonResultCallback;
import app.url.ColorRes2;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class SearchHistoryFragment extends BaseSearchHomePage {
    private RecyclerView mRecyclerView;
    private MultiTypeAdapter mAdapter;
    /**
     * Hot searches from the last non-empty response, already cut to mMaxHotCount entries; null
     * until a response arrives.
     */
    private List<S2cHotSearch> mHotSearch;
    /**
     * Last keyword received through onSearch; a non-empty value hides the hot section.
     */
    private String mKeyword;
    /**
     * Cap on how many hot searches are kept from a response; longer lists are cut to this many.
     */
    private int mMaxHotCount=8;

    @Override
    public int getLayoutId() {
        return SearchLayouts.searchHistoryFragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView=(RecyclerView) findView(SearchIds.historyList);
        mAdapter=new MultiTypeAdapter();
        SearchColumnTitleBinder columnTitleBinder=new SearchColumnTitleBinder();
        columnTitleBinder.setListener(new SearchColumnTitleBinder.OnTitleClickListener() {
            @Override
            public void onTitleClick(String columnTitle) {
                // Only the history title opens the clear dialog. The check matches the title text
                // set in refreshItems, so both must change together.
                if ("历史记录".equals(columnTitle)){
                    confirmClearHistory();
                }
            }
        });
        mAdapter.register(SearchColumnTitle.class,columnTitleBinder);
        SearchHistoryBinder searchHistoryBinder=new SearchHistoryBinder();
        // Passes the listener held right now, so keywordListener must be set before initView;
        // reassigning the field later does not reach this binder.
        searchHistoryBinder.setListener(keywordListener);
        mAdapter.register(SearchHistory.class,searchHistoryBinder);
        SearchHotNewBinder searchHotNewBinder=new SearchHotNewBinder();
        mAdapter.register(CampusGroup.class,searchHotNewBinder);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(getContext()));
    }

    @Override
    public void bindData() {
        // The request is asynchronous, so refreshItems draws history immediately, and the hot
        // section appears when the response calls refreshItems again.
        loadHotSearches();
        refreshItems();
    }

    private void loadHotSearches() {
        ApiHub.getDynamicApi().getHotSearches().enqueue(new CommonResultCallback<List<S2cHotSearch>>(false,false) {
            @Override
            protected void onResult(List<S2cHotSearch> data) {
                // Example: 12 results give subList(0, 8), the first eight, while 5 results are
                // kept whole. A null or empty response keeps the previous list but still redraws.
                if (data!=null && !data.isEmpty()) {
                    if (data.size() < mMaxHotCount) {//控制最多展示8条热搜
                        mHotSearch = data;
                    } else {
                        mHotSearch = data.subList(0, mMaxHotCount);
                    }
                }
                refreshItems();
            }
        });
    }
    private void confirmClearHistory(){
        // Cancel has no callback; only confirm clears all history and redraws the list.
        MessageDialog.showTwoButtons(getActivity(), "确认删除全部历史记录？", "", "取消", null, "确认", new BaseDialog.DialogCallback() {

            @Override
            public void onResult(BaseDialog dialogInterface) {
                SearchHistory.getInstance().removeHistory();
                refreshItems();
            }
        });
    }

    private void refreshItems(){
        // Builds a fresh list on each call and replaces the adapter contents, so history always
        // comes before hot searches.
        List<Object> items=new ArrayList<>();
        if (!SearchHistory.getInstance().isEmpty()){//没有历史搜索数据的时候，不展示标题等
            items.add(new SearchColumnTitle("历史记录",SearchIcons.historyTitleIcon, ColorRes2.historyTitleColor));
            // The history singleton itself is added as one item, matched by the SearchHistory
            // binder.
            items.add(SearchHistory.getInstance());
        }
        if (mHotSearch !=null && !mHotSearch.isEmpty() && TextUtils.isEmpty(mKeyword)){
            items.add(new SearchColumnTitle("搜索发现"));
            items.add(new CampusGroup(mHotSearch));
        }
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearch(String keyword,String id) {
        mKeyword=keyword;
        // Only the hot section depends on the keyword, so without hot data a redraw would change
        // nothing.
        if (mHotSearch !=null){
            refreshItems();
        }
    }

    @Override
    public void setKeywordListener(SearchKeywordListener keywordListener) {
        this.keywordListener = keywordListener;
    }
}
