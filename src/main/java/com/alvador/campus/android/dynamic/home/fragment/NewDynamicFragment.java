/*
 * Shows the newest feed as a pull-to-refresh list loaded through
 * DynamicRequests.loadDynamicRecords. loadData fills the adapter from a JSON cache keyed by login
 * id and then triggers a refresh. loadNewList replaces the list on refresh and appends on
 * load-more, carrying page, lastIndex and highScore between calls. Login events switch the cache
 * key and reload, and a publish event with content type 1 scrolls up and refreshes. Binder events
 * update items in place, and home events scroll to the top or refresh.
 */
package com.alvador.campus.android.dynamic.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.s2c.S2cDynamicList;
import com.alvador.campus.android.common.event.DynamicBinderEvent;
import com.alvador.campus.android.common.event.HomeEvent;
import com.alvador.campus.android.common.event.LoginEvent;
import com.alvador.campus.android.common.event.PublishDynamicEvent;
import com.alvador.campus.android.common.fragment.BaseLazyFragment;
import com.alvador.campus.android.common.videoplayer.VideoPlayerManager;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.utils.storage.KvStore;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.launch.RouteLinks;
import app.dynamic.api.DynamicRequests;
import app.user.session.UserSession;
import app.net.callback.ResultCallback;
import app.constants.IdRes;
import app.constants.FeedLayouts;
import app.feed.ui.DynamicFeedHelper;

import java.util.List;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDynamicFragment extends BaseLazyFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Starts at 1 and is incremented after each non-empty response; a refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Cursors from the last non-empty response. loadNewList does not clear them on refresh, so a
     * page-1 request sends the values received last.
     */
    private String lastIndex;
    private String highScore;

    /**
     * Evaluated when the fragment object is created, with the login id of that moment.
     * onLoginEvent recomputes it for the current login before reloading.
     */
    private String cacheKey = "new_dynamic_list" + UserSession.getLoginId();
    private CommMultiTypeAdapter adapter;

    @Override
    public int getLayoutId() {
        return FeedLayouts.fragment_new_dynamic;
    }

    @Override
    public void initView(Bundle inState) {
        super.initView(inState);
        refreshLayout = (SmartRefreshLayout) findView(IdRes.refresh_layout);
        recyclerView = (RecyclerView) findView(IdRes.recycler_view);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CommMultiTypeAdapter();
        DynamicFeedHelper.bindAdapter(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @Override
    protected void loadData() {
        // Show the cached list before the refresh completes
        String json = KvStore.getMultiProcess().getStringOrDefault(cacheKey, "");
        // An empty stored value, the default, skips parsing, and the list is then filled only by
        // the refresh.
        if (!TextUtils.isEmpty(json)) {
            try {
                List<DynamicInfoBean> list = GsonUtils.fromJson(json, new TypeToken<List<DynamicInfoBean>>() {}.getType());
                if (list != null) {
                    adapter.setItems(list);
                }
            } catch (Exception e) {
                // A cache that fails to parse is logged and ignored; the refresh below still runs.
                AppLogger.logException(e);
            }
        }
        // Fires onRefresh, which calls loadNewList(true).
        refreshLayout.autoRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and released in onDestroy, so events reach this page for its
        // whole life, including while the pager shows another tab.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicBinderEvent(DynamicBinderEvent event) {
        if (event == null) {
            return;
        }
        // "Attention" is matched by the target user's id, while "Like" and "Collect" are matched
        // by the dynamic's id; any other event type is ignored.
        if ("Attention".equals(event.eventType)) {
            DynamicFeedHelper.updateFollowByUser(this.adapter, event.targetId, event.eventType);
        } else if ("Like".equals(event.eventType)) {
            DynamicFeedHelper.notifyItemById(this.adapter, event.dynamicId, event.eventType);
        } else if ("Collect".equals(event.eventType)) {
            DynamicFeedHelper.notifyItemById(this.adapter, event.dynamicId, event.eventType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (recyclerView != null) {
            // Scrolls to the top so the list starts there for the new account.
            recyclerView.scrollToPosition(0);
        }
        cacheKey = "new_dynamic_list" + UserSession.getLoginId();
        // loadData replaces the items only when the new key has cached data; otherwise the current
        // items stay until the refresh result arrives.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any playing video when this page leaves the foreground.
        VideoPlayerManager.getInstance().pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishDynamicEvent(PublishDynamicEvent event) {
        if (event == null
                || event.contentType != 1) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        // Reloads from page 1 so the newly published content can appear at the top.
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetHomeEvent(HomeEvent homeEvent) {
        if (homeEvent == null) {
            return;
        }
        // A reset only scrolls to the top. A refresh request scrolls and reloads, but only while
        // this page is visible to the user.
        if (homeEvent.tabIndex == HomeEvent.HOME_DYNAMIC && recyclerView != null && homeEvent.reset) {
            recyclerView.scrollToPosition(0);
        } else if (homeEvent.tabIndex == HomeEvent.HOME_DYNAMIC && homeEvent.refresh && visibleToUser) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void registerListener() {
        super.registerListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNewList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadNewList(true);
            }
        });
    }

    private void loadNewList(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        DynamicRequests.loadDynamicRecords(page, lastIndex, highScore, new ResultCallback<CommonResponseData<S2cDynamicList>, S2cDynamicList>(false) {
            @Override
            protected void onResult(S2cDynamicList s2c) {
                // A null response returns without changing the list or the paging cursor.
                if (s2c == null) {
                    return;
                }
                List<DynamicInfoBean> list = s2c.getRecords();
                // An empty page on refresh leaves the current list in place, with no empty view.
                // On load-more a toast appears after a 500 delay.
                if (list == null || list.isEmpty()) {
                    if (!isRefresh) {
                        ToastUtils.showDelayed("没有更多数据了", 500);
                    }
                    return;
                }
                lastIndex = s2c.getLastIndex();
                highScore = s2c.getHighScore();
                // Example: a refresh requests page 1; a non-empty result moves page to 2, and the
                // next load-more sends page 2 with this response's lastIndex and highScore.
                page++;
                if (isRefresh) {
                    adapter.setItems(list);
                    // Only the first page is cached, under the key of the current login.
                    KvStore.getMultiProcess().putString(cacheKey, GsonUtils.toJson(list));
                } else {
                    adapter.addItems(list);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the indicator that started this request, chosen by isRefresh.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            protected void onRequestError(int errorCode, String errorMsg) {
                // The parent's error handling runs before the check below.
                super.onRequestError(errorCode, errorMsg);
                // Error code 5001 leads the user to the login page
                if (errorCode == 5001) {
                    RouteLinks.openLogin(getActivity());
                }
            }
        });
    }
}
