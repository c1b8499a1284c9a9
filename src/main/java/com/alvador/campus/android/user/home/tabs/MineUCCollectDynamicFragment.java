/*
 * Shows the signed-in user's collected dynamics in a paged RecyclerView inside a
 * SmartRefreshLayout, with an empty-state text when nothing comes back. loadData starts a refresh
 * load, and load-more continues from pageNo and lastIndex, which the response callback advances.
 * On the last page a String footer item is appended and load-more is disabled until the next
 * refresh. Video playback is paused when the fragment pauses, and when dataLoaded is set, each
 * time the tab becomes visible the list reloads from page one.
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
import app.feed.ui.DynamicFeedHelper;
import app.net.callback.ResultCallback;
import app.user.session.UserSession;

import app.user.res.R_id;
import app.user.res.R_layout;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

public class MineUCCollectDynamicFragment extends BaseStatusFragment {


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private CommMultiTypeAdapter adapter;
    /**
     * pageNo is the next page to request, starting at 1; lastIndex is the cursor returned with the
     * previous page; lastPage blocks further load-more requests.
     */
    private int pageNo = 1;
    private String lastIndex;
    private boolean lastPage;

    @Override
    public int getLayoutId() {
        return R_layout.fragment_mine_uc_dynamic_list;
    }

    @Override
    protected void setScrollVisible(boolean show) {
        super.setScrollVisible(show);
        // true shows the base class's empty state and hides the refresh layout, false shows the
        // list.
        refreshLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R_id.refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R_id.recycler_view);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CommMultiTypeAdapter();
        // The feed binders are registered first, then String is mapped to the footer binder, so
        // the end-of-list item added in onResult has a view type.
        DynamicFeedHelper.bindAdapter(adapter);
        adapter.register(String.class, new UserCenterDynamicFootBinder());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @Override
    protected void loadData() {
        setStatusText("你还没有收藏过动态~");
        loadDynamics(true);
    }

    /**
     * 加载收藏的列表
     */
    private void loadDynamics(final boolean refresh) {
        // Refresh resets the cursor and re-enables load-more that a previous last page turned off.
        // lastPage is true until the response arrives, so a load-more during the request only gets
        // the toast.
        if (refresh) {
            pageNo = 1;
            lastPage = true;
            lastIndex = null;
            refreshLayout.setEnableLoadMore(true);
        }
        DynamicRequests.loadCollectedList(UserSession.getLoginId(), pageNo, lastIndex,
                new ResultCallback<CommonResponseData<S2cDynamicList>, S2cDynamicList>(false) {
                    @Override
                    protected void onResult(S2cDynamicList t) {
                        // An empty page on load-more marks the list as ended: pageNo and
                        // lastIndex keep their values and lastPage becomes true.
                        if (t == null || t.getRecords() == null || t.getRecords().isEmpty()) {
                            lastPage = true;
                            if (refresh) {
                                setScrollVisible(true);
                            }
                            return;
                        }
                        // For example, a refresh with pageNo 1 that returns lastIndex "x" and
                        // isLastPage false leaves pageNo at 2, and the next load-more sends 2 and
                        // "x".
                        lastIndex = t.getLastIndex();
                        lastPage = t.isLastPage();
                        pageNo++;
                        setScrollVisible(false);
                        // Refresh replaces the adapter items; load-more appends to them.
                        if (refresh) {
                            adapter.setItems(t.getRecords());
                        } else {
                            adapter.addItems(t.getRecords());
                        }
                        if (lastPage) {
                            // This String is rendered by UserCenterDynamicFootBinder; turning off
                            // load-more stops further pull-ups until a refresh turns it back on.
                            adapter.addItem("没有更多数据了");
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (refresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    public void registerListener() {
        super.registerListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // On the last page the spinner is stopped and the toast shown without sending a
                // request.
                if (lastPage) {
                    ToastUtils.showText("没有更多数据了");
                    refreshLayout.finishLoadMore();
                    return;
                }
                loadDynamics(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When dataLoaded is set and the tab becomes visible, loadData runs again, which resets
        // paging and replaces the list.
        if (dataLoaded && isVisibleToUser) {
            loadData();
        }
    }
}
