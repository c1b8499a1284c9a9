/*
 * Shows a paged list of class-card feed items, either the current user's or another user's, chosen
 * by the encUserNo and userName intent extras. The base activity's hooks set up the title, help
 * button and recycler view, then bindData starts a pull-to-refresh whose listener calls
 * loadClassCards. Refresh and load-more share the page, lastIndex and lastPage fields, so each
 * request continues from the previous response. An EventBus subscription, registered before the
 * content view and removed in onDestroy, reruns the refresh on the main thread when a matching
 * publish event arrives.
 */
package com.alvador.campus.android.dynamic.classcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.s2c.S2cDynamicList;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.event.PublishDynamicEvent;
import com.alvador.campus.android.common.widget.BFSPageStatusView;
import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.resource.ResourceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.feed.ui.DynamicFeedHelper;
import app.constants.IdRes;
import app.constants.FeedLayouts;
import app.constants.FeedStrings;
import app.net.callback.CommonResultCallback;
import app.dynamic.api.DynamicRequests;
import app.user.session.UserSession;
import app.router.RouteNavigator;
import app.url.UrlConstants;

import java.util.List;
import java.util.Map;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程表列表页面
 */

@Route(path = "/dynamic/class/card/list")
public class ClassCardListActivity extends BaseBFSActivity {

    private SimpleTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BFSPageStatusView pageStatusView;
    private ImageView helpButton;

    /**
     * Paging state kept between requests: page is the next page number to send, lastIndex is the
     * cursor from the last successful response, and lastPage blocks further load-more calls.
     */
    private int page;
    private String lastIndex;
    private boolean lastPage;

    /**
     * Both come from intent extras and may be null; when both are empty, the page shows the
     * viewer's own class cards.
     */
    private String encUserNo;
    private String userName;

    /**
     * Created in setupRecyclerView, which initView calls, so it exists before any load result is
     * applied.
     */
    private CommMultiTypeAdapter adapter;

    @Override
    public int getLayoutId() {
        return FeedLayouts.activityClassCardList;
    }

    @Override
    public void initBeforeContentView() {
        super.initBeforeContentView();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        encUserNo = getIntent().getStringExtra("encUserNo");
        userName = getIntent().getStringExtra("userName");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        titleBar = this.findViewById(IdRes.titleBar);

        if (isOwnClassCard()) {
            titleBar.setTitle(ResourceUtils.getString(FeedStrings.defaultTitle));
        } else {
            // The titleWithName format string is filled with userName, so a null extra still
            // produces a title rather than failing here.
            String title = String.format(ResourceUtils.getString(FeedStrings.titleWithName), userName);
            titleBar.setTitle(title);
        }

        refreshLayout = this.findViewById(IdRes.refreshLayout);

        recyclerView = this.findViewById(IdRes.recyclerView);
        pageStatusView = this.findViewById(IdRes.pageStatusView);
        helpButton = this.findViewById(IdRes.helpButton);

        // The help button is only made visible on the user's own list; otherwise it keeps the
        // visibility set in the layout.
        if (isOwnClassCard()) {
            helpButton.setVisibility(View.VISIBLE);
        }

        setupRecyclerView();
    }

    // 页面设置完毕之后进行刷新
    @Override
    public void bindData() {
        super.bindData();
        // Starts a refresh after a 100 ms delay with a 500 ms animation; because animationOnly is
        // false, it also fires onRefresh, which calls loadClassCards(true).
        refreshLayout.autoRefresh(100, 500, 1.5f, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initBeforeContentView, so the finished activity no
        // longer receives events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new SimpleTitleBar.OnTitleBarListener() {
            @Override
            public void onClick(int clickType) {
                // Only click type 1 closes the page; other title bar clicks are ignored.
                if (clickType == 1) {
                    finish();
                }
            }
        });

        ClickUtils.setClickListener(helpButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.getInstance().builderFor(ClassCardListActivity.this).putString("url", UrlConstants.syllabusUrl)
                        .navigate("/webview/web_view/2");
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // lastPage is set to true at the start of every refresh and only cleared by a
                // successful response, so load-more is refused until the first page has arrived.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    ToastUtils.showText("没有更多课程表数据了");
                } else {
                    loadClassCards(false);
                }
            }

            // onRefresh reloads from the first page, and onLoadMore fetches the next page.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadClassCards(true);
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishDynamicEvent(PublishDynamicEvent event) {
        if (event != null) {
            // Only a published class card (contentType 3, publishClassScheduleSuccess) reloads
            // this list. It scrolls to the top first, then reruns bindData just as at startup.
            if (event.contentType == 3) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                bindData();
            }
        }
    }

    private void setupRecyclerView() {
        adapter = new CommMultiTypeAdapter();
        DynamicFeedHelper.bindAdapter(adapter);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(ClassCardListActivity.this));
    }


    private boolean isOwnClassCard() {
        // Treated as the viewer's own list when neither extra is given, or when encUserNo matches
        // the signed-in user; for example, with both extras empty this returns true and the
        // default title is used.
        return (TextUtils.isEmpty(encUserNo) && TextUtils.isEmpty(userName))
                || UserSession.isCurrentUser(encUserNo);
    }

    private void loadClassCards(final boolean refresh) {
        // Refresh resets the cursor so the request asks for page 1 with no lastIndex.
        if (refresh) {
            page = 1;
            lastIndex = null;
            lastPage = true;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(lastIndex)) {
            map.put("lastIndex", lastIndex);
        }
        // The other user's id is sent only when given; without it the request has no user filter.
        if (!TextUtils.isEmpty(encUserNo)) {
            map.put("otherEncUserNo", encUserNo);
        }
        map.put("classifyList", "SYLLABUS");
        DynamicRequests.loadDynamicListByMap(map, new CommonResultCallback<S2cDynamicList>(false) {
            @Override
            protected void onResult(S2cDynamicList s2cDynamicList) {
                if (s2cDynamicList != null && s2cDynamicList.getRecords() != null
                        && !s2cDynamicList.getRecords().isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    pageStatusView.showContent();

                    List<DynamicInfoBean> items = s2cDynamicList.getRecords();
                    if (refresh) {
                        adapter.setItems(items);
                    } else {
                        adapter.addItems(items);
                    }
                    // Example: a refresh sends page 1; on success it stores the response's cursor
                    // and last-page flag and advances page to 2, so the next load-more sends page
                    // 2 with that lastIndex.
                    lastIndex = s2cDynamicList.getLastIndex();
                    lastPage = s2cDynamicList.isLastPage();
                    page++;
                } else {
                    // An empty result leaves page and lastIndex unchanged, so another load-more
                    // asks for the same page again.
                    if (refresh) {
                        pageStatusView.showMessage("暂无课程表数据");
                        recyclerView.setVisibility(View.INVISIBLE);
                    } else {
                        ToastUtils.showDelayed("没有更多数据了", 500);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends whichever animation started this request, so the indicator stops once the
                // request completes.
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            protected void onRequestError(int errorCode, String message) {
                super.onRequestError(errorCode, message);
                // Only a failed refresh swaps the list for the error message; a failed load-more
                // keeps the items already shown.
                if (refresh) {
                    recyclerView.setVisibility(View.INVISIBLE);
                    pageStatusView.showMessage(message);
                }
            }
        });
    }
}
