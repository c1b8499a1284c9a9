/*
 * Shows user search results for a keyword as a paged list that grows by pull-up load-more. The
 * parent passes the keyword and school filter through onSearch, which resets paging and fetches
 * again. Until loadData has run, onSearch only stores them, so nothing is requested before the
 * lazy fragment asks for data. loadUsers sends page, cursor, text and an optional school to the
 * user API, then either replaces or appends adapter items and advances the page. Paging state
 * (page, lastIndex, lastPage) is shared by onSearch, loadUsers and the load-more listener.
 */
package com.alvador.campus.android.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.SearchUserInfoBean;
import com.alvador.campus.android.bean.s2c.S2cBaseData;
import com.alvador.campus.android.binder.card.user.SearchUserInfoBinder;
import com.alvador.campus.android.common.fragment.BaseLazyFragment;
import com.alvador.campus.android.common.widget.BFSPageStatusView;
import com.alvador.campus.android.search.SearchIds;
import com.alvador.campus.android.search.SearchLayouts;
import com.alvador.campus.android.search.callback.SearchQueryListener;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.api.ApiHub;
import app.net.callback.CommonResultCallback;

import java.util.Map;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

/**
 * @Description: 搜索结果->搜索用户
 */
public class SearchResultUserFragment extends BaseLazyFragment implements SearchQueryListener {
    /**
     * Bundle key under which newInstance stores the keyword that initParams reads back.
     */
    private final static String PARAM_KEYWORD = "PARAM_KEYWORD";

    private BFSPageStatusView statusView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private String keyword;
    private String schoolId;
    /**
     * 1-based page number sent with each request; onSearch resets it to 1 and it grows only after
     * a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Server cursor sent back with the next request; it is sent only when non-empty, so the first
     * page of a new search goes out without it.
     */
    private String lastIndex;

    private CommMultiTypeAdapter adapter;

    /**
     * 首次拉取数据
     */
    private boolean firstLoad = true;
    /**
     * Set from each non-empty response; while true, the load-more listener makes no request and
     * only shows a toast.
     */
    private boolean lastPage;

    /**
     * showRefreshing true marks a first-page request: results replace the list, and an empty or
     * failed answer switches the status view. false marks a load-more: results are appended and
     * only the load-more footer is closed.
     */
    private void loadUsers(final boolean showRefreshing) {
        Map<String, Object> params = new ArrayMap<>(3);
        params.put("page", page);
        if (!TextUtils.isEmpty(lastIndex)) {
            params.put("lastIndex", lastIndex);
        }
        params.put("text", keyword);
        if (!TextUtils.isEmpty(schoolId)) {
            params.put("schoolId", schoolId);
        }
        ApiHub.getUserApi()
                .searchUsers(params)
                .enqueue(new CommonResultCallback<S2cBaseData<SearchUserInfoBean>>(showRefreshing) {

                    @Override
                    protected void onResult(S2cBaseData<SearchUserInfoBean> userInfoBeanS2cBaseData) {
                            // The answer for a keyword searched before the current one is dropped.
                            if (!TextUtils.equals((String) params.get("text"), keyword)) return;
                            // The cursor is taken even when the page turns out to be empty.
                            lastIndex = userInfoBeanS2cBaseData.getLastIndex();
                            // An empty load-more page returns without touching page or lastPage,
                            // so the next pull-up asks for the same page again.
                            if (userInfoBeanS2cBaseData.getRecords() == null || userInfoBeanS2cBaseData.getRecords().isEmpty()) {
                                if (showRefreshing) {
                                    showEmpty();
                                }
                                return;
                            }
                            lastPage = userInfoBeanS2cBaseData.isLastPage();
                            //result
                            if (showRefreshing) {
                                // For example, a search for "li" gets page 1 with 20 users:
                                // setItems drops what the previous keyword showed and page becomes
                                // 2; the next load-more sends page 2 and appends.
                                adapter.setItems(userInfoBeanS2cBaseData.getRecords());
                            } else {
                                adapter.addItems(userInfoBeanS2cBaseData.getRecords());
                            }
                            //page++
                            page++;
                            showContent();
                    }

                    @Override
                    public void onError(int errType, Throwable throwable) {
                        super.onError(errType, throwable);
                        // A failed load-more keeps the list on screen; only a failed first page
                        // switches to the error view.
                        if (showRefreshing) {
                            showError();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // First-page requests don't use the refresh header, so only a load-more
                        // has a footer to close.
                        if (!showRefreshing) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    public static SearchResultUserFragment newInstance(String keyword) {
        final SearchResultUserFragment fragment = new SearchResultUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_KEYWORD, keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showContent() {
        if (statusView != null) {
            statusView.showContent();
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showEmpty() {
        if (statusView != null) {
            statusView.showEmpty();
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
    }

    private void showError() {
        if (statusView != null) {
            statusView.showError();
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearch(String keyword, String schoolId) {
        // Repeating the current keyword does nothing, even if schoolId differs.
        if (TextUtils.equals(this.keyword, keyword)) {
            return;
        }
        this.lastIndex = null;
        this.keyword = keyword;
        this.schoolId = schoolId;
        this.page = 1;
        this.lastPage = false;
        //data not loaded yet, loadData() will request it
        if (firstLoad) {
            return;
        }
        loadUsers(true);
    }

    @Override
    public int getLayoutId() {
        return SearchLayouts.fragmentSearchResultUser;
    }

    @Override
    public void initParams() {
        super.initParams();
        this.keyword = getArguments().getString(PARAM_KEYWORD);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout = (SmartRefreshLayout) findView(SearchIds.refreshLayout);
        recyclerView = (RecyclerView) findView(SearchIds.recyclerView);
        statusView = (BFSPageStatusView) findView(SearchIds.statusView);
        adapter = new CommMultiTypeAdapter();
        adapter.register(SearchUserInfoBean.class, new SearchUserInfoBinder());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(requireActivity()));
    }

    @Override
    protected void loadData() {
        // Clearing the flag lets later onSearch calls fetch on their own instead of waiting for
        // this call.
        if (firstLoad) {
            firstLoad = false;
        }
        loadUsers(true);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // The footer is closed here by hand because no request will reach onFinish.
                if (lastPage) {
                    ToastUtils.showText("没有更多用户了~");
                    layout.finishLoadMore();
                } else {
                    loadUsers(false);
                }
            }
        });

    }
}
