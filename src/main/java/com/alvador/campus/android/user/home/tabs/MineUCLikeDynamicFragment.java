/*
 * Shows a paged list of the dynamics the logged-in user has liked, in a SmartRefreshLayout around
 * a RecyclerView. loadData starts a refresh, and each load-more asks DynamicRequests.loadLikedList
 * for the next page. The request carries the page number and the lastIndex cursor kept from the
 * previous response. page, lastIndex and lastPage are the shared paging state: a refresh resets
 * them, a non-empty response advances them, and the final page appends a footer string item and
 * turns load-more off. Feed video playback is paused whenever the fragment pauses.
 */
package com.alvador.campus.android.user.home.tabs;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alvador.campus.android.bean.s2c.S2cDynamicList;
import com.alvador.campus.android.common.fragment.BaseStatusFragment;
import com.alvador.campus.android.common.videoplayer.VideoPlayerManager;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.user.home.item.UserCenterDynamicFootBinder;
import com.alvador.campus.android.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.dynamic.api.DynamicRequests;
import app.user.session.UserSession;
import app.feed.ui.DynamicFeedHelper;
import app.net.callback.ResultCallback;
import app.campus.shared.core.user.R_id;
import app.campus.shared.core.user.R_layout;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

/**
 * 我点赞的动态
 */
public class MineUCLikeDynamicFragment extends BaseStatusFragment {

    /**
     * Adapter keyed by item class: feed types are registered by DynamicFeedHelper.bindAdapter, and
     * String items render as the end-of-list footer.
     */
    private CommMultiTypeAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Page number sent with the next request, starting at 1. It is incremented only after a
     * non-empty response, so an empty or failed load asks for the same page again.
     */
    private int page = 1;
    /**
     * Cursor taken from each page's response and sent back with the next request; null for the
     * first page.
     */
    private String lastIndex;

    /**
     * While true, load-more only shows a toast and sends nothing. Every refresh sets it true, and
     * a non-empty page replaces it with the server's isLastPage.
     */
    private boolean lastPage;

    @Override
    public int getLayoutId() {
        return R_layout.fragment_mine_uc_like_dynamic;
    }

    @Override
    protected void setScrollVisible(boolean isVisible) {
        super.setScrollVisible(isVisible);
        // true hides the refresh layout, which the empty-result path of a refresh uses; false
        // shows it again. Both run after the base class handling.
        refreshLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        refreshLayout = rootView.findViewById(R_id.refresh_layout);
        recyclerView = rootView.findViewById(R_id.recycler_view);
        // Change animations are turned off so item updates redraw in place without a cross-fade.
        // The cast relies on the RecyclerView's default animator.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        adapter = new CommMultiTypeAdapter();
        DynamicFeedHelper.bindAdapter(adapter);
        // The footer added by loadDynamics is a plain String, so it needs this binder.
        adapter.register(String.class, new UserCenterDynamicFootBinder());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void loadData() {
        // Every loadData is a full reload from page 1.
        setStatusText("暂无点赞动态~");
        loadDynamics(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing feed video when the fragment leaves the foreground.
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    public void registerListener() {
        super.registerListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads the next page unless a response reported the final page or came back empty.
                if (lastPage) {
                    ToastUtils.showText("没有更多数据了");
                    refreshLayout.finishLoadMore();
                } else {
                    loadDynamics(false);
                }
            }
        });
    }

    private void loadDynamics(final boolean refresh) {
        if (refresh) {
            // A refresh restarts from page 1 with no cursor and re-enables load-more, which an
            // earlier last page may have disabled. lastPage stays true until a non-empty response
            // replaces it, so until then a load-more only shows the end toast.
            page = 1;
            lastIndex = null;
            lastPage = true;
            refreshLayout.setEnableLoadMore(true);
        }


        // refresh is captured so the callbacks know whether to replace or append and which spinner
        // to stop.
        DynamicRequests.loadLikedList(UserSession.getLoginId(), page, lastIndex, new ResultCallback<CommonResponseData<S2cDynamicList>, S2cDynamicList>(false) {
            @Override
            protected void onResult(S2cDynamicList data) {
                // An empty answer leaves page, lastIndex and the list as they were and ends the
                // list; only a refresh switches to the empty status view.
                if (data == null || data.getRecords() == null || data.getRecords().isEmpty()) {
                    lastPage = true;
                    if (refresh) {
                        setScrollVisible(true);
                    }
                    return;
                }
                // Example: a first page that is not the last leaves page = 2, lastIndex = that
                // page's cursor and lastPage = false, and the next load-more sends both.
                lastIndex = data.getLastIndex();
                lastPage = data.isLastPage();
                page++;
                setScrollVisible(false);

                if (refresh) {
                    // A refresh replaces the list and later pages are appended.
                    adapter.setItems(data.getRecords());
                } else {
                    adapter.addItems(data.getRecords());
                }
                // The footer string goes after the records, and load-more is switched off so no
                // further pull is possible until the next refresh.
                if (lastPage) {
                    adapter.addItem("没有更多数据了");
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more spinner that started this request.
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // dataLoaded comes from the base class. After the first load, every time the tab becomes
        // visible again it reloads from page 1.
        if (dataLoaded && isVisibleToUser) {
            loadData();
        }
    }
}
