/*
 * Shows the follow feed of the logged-in user as a pull-to-refresh list, paging through the
 * "FOLLOW" type of the home dynamics API. On lazy load it first fills the adapter from a JSON
 * cache kept for each user, then triggers a refresh. loadFocusList then replaces the list with
 * page one or appends later pages, and keeps page, lastIndex and highScore as the paging cursor
 * between calls. Login events clear the list, switch between the list and the logged-out view, and
 * reload. Home events scroll to the top, or refresh when this tab is visible.
 */
package com.alvador.campus.android.dynamic.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.s2c.S2cDynamicList;
import com.alvador.campus.android.common.event.HomeEvent;
import com.alvador.campus.android.common.event.LoginEvent;
import com.alvador.campus.android.common.fragment.BaseLazyFragment;
import com.alvador.campus.android.common.videoplayer.VideoPlayerManager;
import com.alvador.campus.android.common.widget.BFSPageStatusView;
import com.alvador.campus.android.common.widget.BFSUnLoginView;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.utils.storage.KvStore;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.user.session.UserSession;
import app.api.ApiHub;
import app.net.callback.ResultCallback;
import app.constants.IdRes;
import app.constants.FeedLayouts;
import app.feed.ui.DynamicFeedHelper;

import java.util.ArrayList;
import java.util.List;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FocusDynamicFragment extends BaseLazyFragment {

    private static final String TAG = FocusDynamicFragment.class.getSimpleName();

    private SmartRefreshLayout refreshLayout;
    private BFSPageStatusView pageStatusView;
    private BFSUnLoginView unLoginView;
    private RecyclerView recyclerView;
    private CommMultiTypeAdapter adapter;

    /**
     * Next page number to request. It is set to 1 on refresh and incremented after each non-empty
     * response, so it holds 2 after the first refresh succeeds.
     */
    private int page;
    /**
     * Cursor values from the last non-empty response, sent back with the next request; both are
     * null for a page-one request.
     */
    private String lastIndex;
    private String highScore;

    @Override
    public int getLayoutId() {
        return FeedLayouts.fragment_focus_dynamic;
    }

    @Override
    public void initView(Bundle inState) {
        super.initView(inState);
        refreshLayout = rootView.findViewById(IdRes.refresh_layout);
        recyclerView = rootView.findViewById(IdRes.recycler_view);
        pageStatusView = rootView.findViewById(IdRes.page_status_view);
        unLoginView = rootView.findViewById(IdRes.un_login_view);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CommMultiTypeAdapter();
        DynamicFeedHelper.bindAdapterWithFlag(adapter, true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Shows either the list or the logged-out view, now that both views have been found.
        updateLoginState();
    }

    @Override
    protected void loadData() {
        // A logged-out user gets no cache read and no request, and the logged-out view set by
        // updateLoginState stays in place.
        if (UserSession.isLoggedIn()) {
            // Show the cached list of this user before the refresh completes
            String json = KvStore.getMultiProcess().getStringOrDefault(TAG + UserSession.getLoginId(), "");
            // The key is TAG plus the login id, so each account reads only the list saved under
            // its own id. An empty value skips parsing.
            if (!TextUtils.isEmpty(json)) {
                try {
                    List<DynamicInfoBean> list = GsonUtils.fromJson(json, new TypeToken<List<DynamicInfoBean>>() {}.getType());
                    if (list != null) {
                        adapter.setItems(list);
                    }
                } catch (Exception e) {
                    // A cache that fails to parse is logged and the list is left as it was; the
                    // refresh below still runs.
                    AppLogger.logException(e);
                }
            }
            // Starts the refresh indicator, which fires onRefresh and so calls
            // loadFocusList(true).
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, so a login event can arrive before initView has bound the views;
        // updateLoginState returns early in that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Clears the previous account's items before the new account's cache and list are loaded.
        adapter.setItems(new ArrayList<>());
        updateLoginState();
        // Reloads only when a user is now logged in; after a logout the list stays empty.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any playing video when this page leaves the foreground.
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    public void registerListener() {
        super.registerListener();
        // onLoadMore fetches the next page (isRefresh false); onRefresh reloads from page 1 (isRefresh true).
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadFocusList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFocusList(true);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetHomeEvent(HomeEvent homeEvent) {
        if (homeEvent == null) {
            return;
        }
        // A reset only scrolls to the top. A refresh request scrolls and reloads, but only when
        // this page is visible to the user, so hidden tabs do not reload.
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

    private void loadFocusList(final boolean isRefresh) {
        // On refresh the cursor goes back to page 1, with no lastIndex or highScore.
        if (isRefresh) {
            page = 1;
            lastIndex = null;
            highScore = null;
        }
        ApiHub.getDynamicApi().getHomeDynamicsByType(
                "FOLLOW", page, lastIndex, highScore).enqueue(new ResultCallback<CommonResponseData<S2cDynamicList>, S2cDynamicList>(false) {

            @Override
            protected void onResult(S2cDynamicList s2c) {
                List<DynamicInfoBean> data = s2c.getRecords();
                // With no records, a refresh shows the empty page view, while a load-more shows a
                // toast after a 500 delay saying there is no more data.
                if (s2c.getRecords() == null || s2c.getRecords().isEmpty()) {
                    if (isRefresh) {
                        updatePageStatus(true);
                    } else {
                        ToastUtils.showDelayed("没有更多数据了", 500);
                    }
                } else {
                    updatePageStatus(false);
                    // Example: a refresh sends page 1; on success page becomes 2, and the cursors
                    // from this response go out with the next load-more.
                    lastIndex = s2c.getLastIndex();
                    highScore = s2c.getHighScore();
                    page++;
                    if (isRefresh) {
                        adapter.setItems(data);
                        // Only a refresh result is cached, under the same per-user key that
                        // loadData reads.
                        KvStore.getMultiProcess().putString(TAG + UserSession.getLoginId(), GsonUtils.toJson(data));
                    } else {
                        adapter.addItems(data);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the indicator that started this request, chosen by the same isRefresh flag.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            protected void onRequestError(int errorCode, String errorMsg) {
                super.onRequestError(errorCode, errorMsg);
                // A failed request swaps the list for the error view. The next non-empty result
                // brings the list back through updatePageStatus(false), because the status view is
                // then showing.
                pageStatusView.showError();
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    private void updateLoginState() {
        // Returns while the views are not yet bound, as when a login event arrives before
        // initView.
        if (refreshLayout == null) {
            return;
        }
        if (UserSession.isLoggedIn()) {
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            unLoginView.setVisibility(View.GONE);
        } else {
            // When logged out, refresh and load-more are disabled so no gesture can start a
            // request.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setVisibility(View.GONE);
            unLoginView.setVisibility(View.VISIBLE);
        }
    }

    private void updatePageStatus(boolean error) {
        if (pageStatusView == null) {
            return;
        }
        if (error) {
            // True means the response had no records: the empty view is shown and the list hidden,
            // but only when canShowEmpty allows it. False hides a showing status view (empty or
            // error) and shows the list again.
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
