/*
 * Shows the hot feed as a pull-to-refresh list, paging through the "HOT" type of the home dynamics
 * API. loadData fills the adapter from a single JSON cache and then triggers a refresh.
 * loadHotList replaces the list on refresh and appends on load-more, carrying page, lastIndex,
 * highScore and lastPage between calls. Binder events update like, collect and follow state in the
 * shown items, and home events scroll to the top or refresh when this tab is visible.
 */
package com.alvador.campus.android.dynamic.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.s2c.S2cDynamicList;
import com.alvador.campus.android.common.event.DynamicBinderEvent;
import com.alvador.campus.android.common.event.HomeEvent;
import com.alvador.campus.android.common.fragment.BaseLazyFragment;
import com.alvador.campus.android.common.videoplayer.VideoPlayerManager;
import com.alvador.campus.android.common.widget.BFSPageStatusView;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.utils.storage.KvStore;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.api.ApiHub;
import app.net.callback.ResultCallback;
import app.constants.IdRes;
import app.constants.FeedLayouts;
import app.feed.ui.DynamicFeedHelper;

import java.util.List;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotDynamicFragment extends BaseLazyFragment {

    private static final String TAG = HotDynamicFragment.class.getSimpleName();

    private SmartRefreshLayout refreshLayout;
    private BFSPageStatusView pageStatusView;
    private RecyclerView recyclerView;

    private int page;
    private String lastIndex;
    private String highScore;
    private CommMultiTypeAdapter adapter;
    /**
     * Taken from each non-empty response. While it is true, load-more ends at once with a toast
     * and sends no request.
     */
    private boolean lastPage;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return FeedLayouts.fragment_hot_dynamic;
    }

    @Override
    public void initView(Bundle inState) {
        super.initView(inState);
        // Registered in initView and released in onDestroy.
        EventBus.getDefault().register(this);
        refreshLayout = rootView.findViewById(IdRes.refresh_layout);
        recyclerView = rootView.findViewById(IdRes.recycler_view);
        pageStatusView = (BFSPageStatusView) findView(IdRes.page_status_view);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CommMultiTypeAdapter();
        DynamicFeedHelper.bindAdapter(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @Override
    protected void loadData() {
        // Show the cached list before the refresh completes
        String json = KvStore.getMultiProcess().getStringOrDefault(TAG, "");
        // The cache key is TAG alone, not tied to a login id, so every account reads the same last
        // hot list.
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
        // Fires onRefresh, which calls loadHotList(true).
        refreshLayout.autoRefresh();
    }

    @Override
    public void registerListener() {
        super.registerListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load-more indicator has to be finished here because no request runs to
                // finish it in onFinish.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    ToastUtils.showText("暂无更多动态数据~");
                } else {
                    loadHotList(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadHotList(true);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicBinderEvent(DynamicBinderEvent event) {
        if (event == null) {
            return;
        }
        // "Attention" is matched by the target user's id, while "Like" and "Collect" are matched
        // by the dynamic's id; any other event type is ignored.
        if ("Attention".equals(event.eventType)) {
            DynamicFeedHelper.updateFollowByUser(this.adapter, event.targetId,
                    event.eventType);
        } else if ("Like".equals(event.eventType)) {
            DynamicFeedHelper.notifyItemById(this.adapter, event.dynamicId,
                    event.eventType);
        } else if ("Collect".equals(event.eventType)) {
            DynamicFeedHelper.notifyItemById(this.adapter, event.dynamicId,
                    event.eventType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any playing video when this page leaves the foreground.
        VideoPlayerManager.getInstance().pause();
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

    private void loadHotList(final boolean isRefresh) {
        // A refresh resets page to 1 and lastIndex to null, and sets lastPage to true until a
        // non-empty response replaces it. If the refresh returns nothing, lastPage stays true, so
        // later load-more attempts stop with the toast.
        if (isRefresh) {
            page = 1;
            lastIndex = null;
            lastPage = true;
        }
        ApiHub.getDynamicApi().getHomeDynamicsByType("HOT", page, lastIndex, highScore).enqueue(new ResultCallback<CommonResponseData<S2cDynamicList>, S2cDynamicList>(false) {
            @Override
            protected void onResult(S2cDynamicList s2c) {
                // On a null response or an empty record list, a refresh shows the empty view and a
                // load-more shows a toast after a 500 delay.
                if (s2c == null || s2c.getRecords() == null || s2c.getRecords().isEmpty()) {
                    if (isRefresh) {
                        updatePageStatus(true);
                    } else {
                        ToastUtils.showDelayed("没有更多数据了~", 500);
                    }
                } else {
                    updatePageStatus(false);
                    lastIndex = s2c.getLastIndex();
                    highScore = s2c.getHighScore();
                    // Example: a page-1 response with isLastPage false leaves page at 2 and
                    // lastPage false, so the next load-more requests page 2 with this response's
                    // cursors.
                    lastPage = s2c.isLastPage();
                    page++;
                    if (isRefresh) {
                        adapter.setItems(s2c.getRecords());
                        // Only the refreshed first page is stored, under the key that loadData
                        // reads.
                        KvStore.getMultiProcess().putString(TAG, GsonUtils.toJson(s2c.getRecords()));
                    } else {
                        adapter.addItems(s2c.getRecords());
                    }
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
        });
    }

    private void updatePageStatus(boolean error) {
        if (pageStatusView == null) {
            return;
        }
        if (error) {
            // True means no records: the empty view replaces the list when canShowEmpty allows it.
            // False hides a showing status view and shows the list again.
            if (pageStatusView.canShowEmpty()) {
                pageStatusView.showEmpty();
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (pageStatusView.isShowing()) {
                pageStatusView.hide();
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
