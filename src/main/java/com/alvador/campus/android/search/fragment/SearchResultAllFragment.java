/*
 * Shows the combined search results for one keyword as a paged feed with load-more, plus an empty
 * or error state. onSearch resets the paging state and bumps searchGeneration. The first request
 * waits for loadData, and later searches send a request at once. loadPage builds the request from
 * the keyword, school id, page number and the lastIndex and highScore cursors of the previous
 * response. Its callback drops any response whose generation is no longer current, so a slow reply
 * for an old keyword cannot overwrite newer results.
 */
package com.alvador.campus.android.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.SearchUserInfoBean;
import com.alvador.campus.android.bean.c2s.C2sSearchData;
import com.alvador.campus.android.bean.s2c.S2cDynamicList;
import com.alvador.campus.android.binder.card.user.SearchUserInfoBinder;
import com.alvador.campus.android.common.fragment.BaseLazyFragment;
import com.alvador.campus.android.common.widget.BFSPageStatusView;
import com.alvador.campus.android.search.SearchIds;
import com.alvador.campus.android.search.SearchLayouts;
import com.alvador.campus.android.search.callback.SearchQueryListener;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.api.ApiHub;
import app.feed.ui.DynamicFeedHelper;
import app.net.callback.CommonResultCallback;

import java.util.Map;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

/**
 * 搜索结果列表-综合
 */
public class SearchResultAllFragment extends BaseLazyFragment implements SearchQueryListener {
    private static final String PARAM_KEYWORD="PARAM_KEYWORD";
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private CommMultiTypeAdapter mAdapter;

    private BFSPageStatusView mStatusView;

    private String keyword;
    /**
     * 0 means nothing has been searched yet; a new search sets it to 1, and each page that has
     * records raises it by one.
     */
    private int pageIndex; //页码
    /**
     * Each request captures this value and compares it in its callback to discard replies from an
     * earlier search.
     */
    private int searchGeneration; //每次新搜索递增
    private boolean isLastPage; //是否是最后一页
    /**
     * True until loadData first runs; while true, onSearch only stores the query and leaves the
     * request to loadData.
     */
    private boolean firstLoad=true;

    /**
     * Cursors from the last response, sent back with the next page request and cleared to null by
     * each new search.
     */
    private String lastIndex; //接口返回（分页）
    private String highScore; //接口返回（分页）
    private String schoolId;

    public static SearchResultAllFragment newInstance(String keyword){
        SearchResultAllFragment fragment=new SearchResultAllFragment();
        Bundle bundle=new Bundle();
        bundle.putString(PARAM_KEYWORD,keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return SearchLayouts.searchResultAllFragment;
    }

    @Override
    public void initParams() {
        super.initParams();
        keyword=getArguments().getString(PARAM_KEYWORD);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRefreshLayout=(SmartRefreshLayout) findView(SearchIds.refreshLayout);
        mRecyclerView=(RecyclerView) findView(SearchIds.resultList);
        mStatusView=(BFSPageStatusView) findView(SearchIds.pageStatusView);

        mAdapter=new CommMultiTypeAdapter();
        DynamicFeedHelper.bindAdapter(mAdapter);
        // Feed item binders come from DynamicFeedHelper, and user results get their own binder on
        // top.
        mAdapter.register(SearchUserInfoBean.class,new SearchUserInfoBinder());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(requireActivity()));
    }

    @Override
    public void registerListener() {
        super.registerListener();
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // On the last page no request is made, so the footer must be finished here;
                // otherwise loadPage(false) appends, and its onFinish stops the footer.
                if (isLastPage){
                    ToastUtils.showText("没有更多数据了~");
                    refreshLayout.finishLoadMore();
                }else {
                    loadPage(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        if (firstLoad){
            firstLoad=false;
        }
        // Example: with no onSearch before the first load, pageIndex 0 becomes 1 so page 1 is
        // requested; after an onSearch it is already 1.
        if (pageIndex==0){
            pageIndex=1;
        }
        loadPage(true);
    }
    private void loadPage(boolean reset){
        C2sSearchData c2sObj=new C2sSearchData(String.valueOf(pageIndex));
        c2sObj.comprehensiveQueryType();
        c2sObj.setContent(keyword);
        c2sObj.setSchoolId(schoolId);
        c2sObj.setLastIndex(lastIndex);
        c2sObj.setHighScore(highScore);
        // Converts the bean into a Map of its JSON fields, the form searchDynamics takes.
        Map map=GsonUtils.fromJson(GsonUtils.toJson(c2sObj),Map.class);
        final int generation=searchGeneration;
        ApiHub.getDynamicApi().searchDynamics(map).enqueue(new CommonResultCallback<S2cDynamicList>(reset) {
            @Override
            protected void onResult(S2cDynamicList ret) {
                // Example: a search for "a" runs under generation 1, and the user searches "b"
                // (generation 2) before it answers; the reply for "a" sees 1 != 2 and is dropped.
                if (generation!=searchGeneration){
                    return;
                }
                isLastPage=ret.isLastPage();//判断是否是最后一页
                lastIndex=ret.getLastIndex();
                highScore=ret.getHighScore();
                // Empty records on a reset show the empty state; on load-more they leave the list
                // and pageIndex unchanged, so pageIndex advances only after a page that has
                // records.
                if (ret.getRecords() != null && !ret.getRecords().isEmpty()){
                    if (reset) {
                        mAdapter.setItems(ret.getRecords());
                    }else {
                        mAdapter.addItems(ret.getRecords());
                    }
                    pageIndex++;
                    showContent();
                }else {
                    if (reset){
                        showEmpty();
                    }
                }
            }

            @Override
            public void onError(int code, Throwable t) {
                super.onError(code, t);
                // Load-more errors leave the current list in place; only a current reset switches
                // to the error view.
                if (reset && generation==searchGeneration) {
                    showError();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // There is no generation check here, so a load-more from an earlier search still
                // stops the footer spinner.
                if (!reset) {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onSearch(String keyword,String schoolId) {
        // A keyword already searched is ignored (pageIndex is 0 until the first request).
        if (pageIndex>0&&TextUtils.equals(this.keyword,keyword)){
            return;
        }
        // The repeat check above compares only the keyword, so the same keyword with a new
        // schoolId is ignored.
        this.keyword=keyword;
        this.schoolId=schoolId;
        // Bumping the generation before any request makes replies still in flight for the old
        // query stale.
        searchGeneration++;
        pageIndex=1;
        isLastPage=false;
        lastIndex=null;
        highScore=null;
        // Trace: an onSearch before the page loads sets pageIndex to 1 and returns; loadData then
        // clears firstLoad and sends page 1. A later onSearch with a new keyword sends its request
        // directly.
        if (firstLoad){
            return;
        }
        loadPage(true);
    }


    /**
     * Only one of the status view and the refresh list is visible at a time: content hides the
     * status view, while empty and error hide the list.
     */
    private void showContent() {
        if (mStatusView != null) {
            mStatusView.hide();
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showEmpty() {
        if (mStatusView != null) {
            mStatusView.showEmpty();
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    private void showError() {
        if (mStatusView != null) {
            mStatusView.showError();
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setVisibility(View.GONE);
        }
    }
}
