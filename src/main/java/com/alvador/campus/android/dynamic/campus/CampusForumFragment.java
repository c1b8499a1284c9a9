/*
 * Shows one school's campus-wall feed for one tab in a pull-to-refresh list, loading pages from
 * the server and reacting to app events. The arguments set in newInstance are read in initParams,
 * initView builds the multi-type adapter and registers for events, and registerListener wires
 * refresh and load-more to loadDynamicList. loadData and several events start a refresh, which
 * restarts paging at page 1 and replaces the list, while load-more appends the next page using the
 * page counter and lastIndex. Only the all tab registers the hot-discussion binder, so only that
 * tab can put a hot-discussion header above the feed.
 */
package com.alvador.campus.android.dynamic.campus;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alvador.campus.android.bean.bean.HotDiscussBean;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.s2c.S2cDynamicList;
import com.alvador.campus.android.common.event.DynamicBinderEvent;
import com.alvador.campus.android.common.event.HomeEvent;
import com.alvador.campus.android.common.event.PublishDynamicEvent;
import com.alvador.campus.android.common.fragment.BaseStatusFragment;
import com.alvador.campus.android.dynamic.card.HotDiscussBinder;
import com.alvador.campus.android.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.constants.IdRes;
import app.constants.FeedLayouts;
import app.dynamic.api.DynamicRequests;
import app.feed.ui.DynamicFeedHelper;
import app.net.callback.CommonResultCallback;

import java.util.List;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class CampusForumFragment extends BaseStatusFragment {

    private String schoolId;
    private String schoolName;
    private boolean allTab;
    /**
     * Cursor taken from each non-empty response and sent back with the next request, alongside
     * page.
     */
    private String lastIndex;
    /**
     * Next page to request; a refresh resets it to 1, and it goes up by one after each page that
     * returns records.
     */
    private int page = 1;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private CommMultiTypeAdapter adapter;
    private String tabId;
    private String tabName;
    /**
     * On the all tab, this is inserted at position 0 after a refresh when it is non-null.
     */
    private HotDiscussBean hotDiscuss;

    /**
     * The arguments go into the bundle so they survive fragment recreation; initParams reads them
     * back.
     */
    public static Fragment newInstance(String schoolId, String schoolName, String tabId, String tabName) {
        Fragment fragment = new CampusForumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("params_school_id", schoolId);
        bundle.putString("params_school_name", schoolName);
        bundle.putString("params_tab_id", tabId);
        bundle.putString("params_tab_name", tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return FeedLayouts.CAMPUS_FORUM;
    }

    @Override
    protected void setScrollVisible(boolean isVisible) {
        super.setScrollVisible(isVisible);
        // True means there is nothing to show, so the list is hidden; false shows the list again.
        recyclerView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initParams() {
        super.initParams();
        schoolId = getArguments().getString("params_school_id", "");
        schoolName = getArguments().getString("params_school_name", "");
        tabId = getArguments().getString("params_tab_id", "");
        tabName = getArguments().getString("params_tab_name", "");
        // The all tab is recognised by its displayed name. Missing arguments default to empty
        // strings, so a missing name never counts as the all tab.
        allTab = "全部".equals(tabName);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setStatusText("暂无校园墙数据~");
        refreshLayout = (SmartRefreshLayout) findView(IdRes.REFRESH_LAYOUT);
        recyclerView = (RecyclerView) findView(IdRes.RECYCLER_VIEW);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations lets in-place item updates from the event handlers redraw
        // without a crossfade flicker.
        itemAnimator.setSupportsChangeAnimations(false);
        adapter = new CommMultiTypeAdapter();
        if (allTab) {
            adapter.register(HotDiscussBean.class, new HotDiscussBinder(schoolId, schoolName));
        }
        DynamicFeedHelper.bindAdapterWithIndex(adapter, 1);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @Override
    protected void loadData() {
        // Starts the pull-to-refresh after a short delay, with its animation. Because it is not
        // animation-only, it fires onRefresh, which calls loadDynamicList(true).
        refreshLayout.autoRefresh(100, 500, 1.5f, false);
    }

    @Override
    public void onDestroy() {
        // initView registers once per instance (the root view is reused), so unregister with the
        // instance, not with its view.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicBinderEvent(DynamicBinderEvent event) {
        if (event == null) return;
        // Follow changes are matched by the target user's id, and likes and collects by the post's
        // id; other event types are ignored.
        if ("Attention".equals(event.eventType)) {
            DynamicFeedHelper.updateFollowByUser(adapter, event.targetId, event.eventType);
        } else if ("Like".equals(event.eventType)) {
            DynamicFeedHelper.notifyItemById(adapter, event.dynamicId, event.eventType);
        } else if ("Collect".equals(event.eventType)) {
            DynamicFeedHelper.notifyItemById(adapter, event.dynamicId, event.eventType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(HomeEvent event) {
        if (event == null || event.tabIndex != HomeEvent.HOME_CAMPUS) {
            return;
        }
        // A reset only scrolls to the top, and it wins over refresh when both are set. A refresh
        // is ignored unless the fragment is visible to the user, so hidden tabs do not reload.
        if (recyclerView != null && event.reset) {
            recyclerView.scrollToPosition(0);
        } else if (event.refresh && visibleToUser) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishDynamicEvent(PublishDynamicEvent event) {
        if (event == null) return;
        // Only content type 2 makes this feed scroll to the top and reload.
        if (event.contentType == 2) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
            loadData();
        }
    }

    @Override
    public void registerListener() {
        super.registerListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadDynamicList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (allTab) {
                    loadDynamicList(true);
                } else {
                    loadDynamicList(true);
                }
            }
        });
    }

    private void loadDynamicList(final boolean refresh) {
        // A refresh restarts at page 1; a load-more uses the page left by the last non-empty
        // result. For example, a refresh requests page 1 and moves page to 2, and the next
        // load-more requests page 2 with the returned lastIndex.
        if (refresh) {
            page = 1;
        }
        DynamicRequests.loadDynamicListWithType(
                page,
                lastIndex,
                schoolId,
                tabId,
                new CommonResultCallback<S2cDynamicList>(false) {
                    @Override
                    protected void onResult(S2cDynamicList content) {
                        // A null response shows the empty state only on a refresh; on load-more
                        // the current items stay.
                        if (content == null) {
                            if (refresh) {
                                setScrollVisible(true);
                            }
                            return;
                        }
                        List<DynamicInfoBean> list = content.getRecords();
                        // On a refresh, an empty page means there are no posts, so the empty state
                        // shows. On load-more it means the end of the feed, which is reported with
                        // a toast after half a second.
                        if (list == null || list.isEmpty()) {
                            if (refresh) {
                                setScrollVisible(true);
                            } else {
                                ToastUtils.showDelayed("没有更多数据了", 500L);
                            }
                        } else {
                            lastIndex = content.getLastIndex();
                            page++;
                            if (refresh) {
                                setScrollVisible(false);
                                // Setting the new items replaces every item, so the header has to
                                // be inserted again after the list is set.
                                adapter.setItems(list);
                                if (allTab && hotDiscuss != null) {
                                    adapter.insertItem(0, hotDiscuss);
                                }
                            } else {
                                adapter.addItems(list);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the indicator this request belongs to: the refresh indicator or
                        // the load-more indicator.
                        if (refresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }
}
