/*
 * Shows one circle's detail page: a header card drawn by CircleDetailBinder, followed by pages of
 * dynamics. The circle id comes from either an intent extra or a JSON parameter. The detail
 * request runs first, and the first page of dynamics is requested only after it returns, so the
 * header is in place before any posts. Later pages follow a page number and a last-index cursor.
 * Scrolling fades the title bar text between the circle name and a default label, and join clicks
 * call the join/quit API and then send a payload to patch the header row.
 */
package com.alvador.campus.android.dynamic.circle;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.url.UrlConstants;
import app.dynamic.api.DynamicRequests;
import app.router.RouteNavigator;
import app.feed.ui.DynamicFeedHelper;
import app.net.callback.EmptyResultCallback;
import app.net.callback.ResultCallback;
import app.constants.IdRes;
import app.constants.FeedLayouts;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.bean.EmptyListCarBean;
import com.alvador.campus.android.bean.s2c.S2cCircleDetail;
import com.alvador.campus.android.bean.s2c.S2cDynamicList;
import com.alvador.campus.android.binder.card.ListEmptyBinder;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.dynamic.card.CircleDetailBinder;
import com.alvador.campus.android.dynamic.util.ViewFadeUtil;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.ParseUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.Map;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

/*
 * 圈子详情
 */
@Route(path = "/dynamic/circle/detail")
public class CircleDetailActivity extends BaseBFSActivity {

    private CommMultiTypeAdapter adapter;
    private ImageView backButton;
    private ImageView settingsButton;
    private FrameLayout contentLayout;
    private RecyclerView recyclerView;
    private TextView titleView;
    private GradientDrawable backgroundDrawable;
    private ImageView shareButton;
    private SmartRefreshLayout refreshLayout;
    private String circleId;
    private String circleName = "";
    /**
     * Starts at 1 and goes up by one only after a page that returns records.
     */
    private int pageNum = 1;
    /**
     * Cursor taken from the last non-empty page. It is null before the first page arrives.
     */
    private String lastIndex;
    /**
     * Running sum of vertical scroll deltas, used to tell how far the header has moved under the
     * title bar.
     */
    private int scrollY = 0;
    private boolean titleVisible;
    private String backgroundColor;
    /**
     * Ensures the empty placeholder row is added at most once.
     */
    private boolean emptyShown;

    @Override
    public int getLayoutId() {
        return FeedLayouts.activity_circle_detail;
    }

    /**
     * If jsonStr is empty, the id comes from the intent extra and may be null. Otherwise the JSON
     * is read as a string map, and a missing or empty "circleId" becomes "". If the map itself is
     * null, circleId stays null.
     */
    @Override
    public void initParams() {
        super.initParams();
        if (TextUtils.isEmpty(jsonStr)) {
            // 通过intent传过来的
            circleId = getIntent().getStringExtra("circleId");
        } else {
            Map<String, String> map = GsonUtils.fromJson(jsonStr, new TypeToken<Map<String, String>>() {
            }.getType());
            if (map != null) {
                circleId = map.get("circleId");
                if (TextUtils.isEmpty(circleId)) {
                    circleId = "";
                }
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        shareButton = findViewById(IdRes.iv_share);
        contentLayout = findViewById(IdRes.fl_title_bar);
        titleView = findViewById(IdRes.tv_title);
        backButton = findViewById(IdRes.iv_back);
        settingsButton = findViewById(IdRes.iv_settings);

        // The title bar is sized for the status bar before the list is set up beneath it.
        setStatusBarHeight(contentLayout);
        initList();
    }

    private void initList() {
        refreshLayout = findViewById(IdRes.refresh_layout);
        recyclerView = findViewById(IdRes.rv_dynamic);
        // 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadDynamics(false);
            }
        });

        // 动态列表
        adapter = new CommMultiTypeAdapter();
        CircleDetailBinder binder = new CircleDetailBinder(this);
        binder.setOnCircleClickListener(new CircleDetailBinder.OnCircleClickListener() {
            @Override
            public void onClick(int position, S2cCircleDetail circleDetail) {
                toggleJoin(position, circleDetail);
            }
        });
        // The header card and the empty placeholder each get their own binder.
        adapter.register(S2cCircleDetail.class, binder);
        adapter.register(EmptyListCarBean.class, new ListEmptyBinder());
        DynamicFeedHelper.bindAdapter(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // 添加滚动监听，
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll adds its dy to scrollY, and the title is checked only while the
                // header (position 0) is visible, so findViewByPosition(0) has a view to measure.
                // The title shows once the bar height plus the scroll reaches the header height.
                // For example, with a 200 px bar and an 800 px header, it shows after 600 px of
                // scrolling.
                scrollY += dy;
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager.findFirstVisibleItemPosition() == 0){
                        boolean visible = contentLayout.getHeight() + scrollY >= layoutManager.findViewByPosition(0).getHeight();
                        updateTitleVisibility(visible);
                    }
                }
            }
        });
    }

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @Override
    public void registerListener() {
        super.registerListener();
        // The settings button only shows a toast.
        ClickUtils.setClickListener(backButton, this::onBackClick);
        ClickUtils.setClickListener(settingsButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showText("设置");
            }
        });

        ClickUtils.setClickListener(shareButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // circleName is "" until the detail loads, and it is URI-encoded before being
                // formatted into the share URL together with the id.
                RouteNavigator.getInstance().builderFor(CircleDetailActivity.this)
                        .putString("url", String.format(UrlConstants.circleDetailUrl,circleId,Uri.encode(circleName)))
                        .navigate("/webview/web_view/2");
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void bindData() {
        super.bindData();
        loadCircle();
    }

    /**
     * Nothing is requested for the dynamics until the detail result arrives. That result sets the
     * header and then asks for the first page with isRefresh true.
     */
    private void loadCircle() {
        DynamicRequests.loadCircleDetail(circleId, new ResultCallback<CommonResponseData<S2cCircleDetail>, S2cCircleDetail>() {
            @Override
            protected void onResult(S2cCircleDetail result) {
                applyCircleDetail(result);
                loadDynamics(true);
            }
        });
    }

    /**
     * A page with records advances the cursor and the page number and appends the records. An
     * empty or null page shows the empty state on the first load, and on a later load shows a "no
     * more data" toast after a 500 ms delay.
     */
    private void loadDynamics(boolean isRefresh) {
        DynamicRequests.loadDynamicListPage(pageNum, lastIndex, circleId, new ResultCallback<CommonResponseData<S2cDynamicList>, S2cDynamicList>(isRefresh) {
            @Override
            protected void onResult(S2cDynamicList result) {
                if (result != null && result.getRecords() != null && !result.getRecords().isEmpty()) {
                    lastIndex = result.getLastIndex();
                    pageNum++;
                    adapter.addItems(result.getRecords()); // 添加数据
                } else {
                    if (isRefresh){
                        showEmptyState();
                    }else {
                        ToastUtils.showDelayed("没有更多数据了",500L);
                    }
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the load-more footer from spinning, whether or not the page had data.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * circleName is kept for the fading title and the share link, and the color for the title bar
     * gradient. setHeader puts the detail item at the top of the list.
     */
    private void applyCircleDetail(S2cCircleDetail result) {
        circleName = result.getName();
        backgroundColor = result.getBackgroundColor();
        applyBackgroundGradient();
        adapter.setHeader(result);
    }

    /**
     * Acts only when visibility changes, so repeated scroll events do not restart the fade. Both
     * directions fade the text in and swap between the circle name and "圈子".
     */
    private void updateTitleVisibility(boolean visible) {
        if (visible && !titleVisible) {
            titleVisible = true;
            ViewFadeUtil.fadeIn(titleView,400L);
            titleView.setText(circleName);
        } else if (!visible && titleVisible) {
            titleVisible = false;
            ViewFadeUtil.fadeIn(titleView,400L);
            titleView.setText("圈子");
        }
    }

    // 空数据显示
    private void showEmptyState() {
        if (!emptyShown) {
            emptyShown = true;
            adapter.addItem(new EmptyListCarBean());
        }
        // Load-more is turned off every time this runs, even when the placeholder was already
        // added.
        refreshLayout.setEnableLoadMore(false);
    }

    // 加入
    private void toggleJoin(int position, S2cCircleDetail circleDetail) {
        // Sends "JOIN" when the circle is not yet joined and "QUIT" when it is. The list item's
        // status is flipped only after the request succeeds, and only if the item at the clicked
        // position is still a circle detail.
        boolean already = "JOIN".equals(circleDetail.getStatus());
        DynamicRequests.joinCircle(circleId, !already?"JOIN":"QUIT", new EmptyResultCallback(false) {
            @Override
            public void onRequestSuccess(int code, String info) {
                Object object = adapter.getItems().get(position);
                if (object instanceof S2cCircleDetail) {
                    ((S2cCircleDetail) object).setStatus(already ? "QUIT" : "JOIN");
                }
                // The JOIN/QUIT payload routes to CircleDetailBinder.bindPayload for a partial
                // update instead of a full rebind.
                adapter.notifyItemChanged(position,!already?"JOIN":"QUIT");
            }
        });
    }

    /**
     * Uses the same color rewrite as the header card, so the title bar's gradient matches the
     * header. An empty color leaves the bar's background unchanged.
     */
    private void applyBackgroundGradient() {
        if (TextUtils.isEmpty(backgroundColor)) return;
        int topColor = ParseUtils.parseColor(backgroundColor.replace("#","#ff"));
        int bottomColor = ParseUtils.parseColor(backgroundColor.replace("#","#b3"));

        backgroundDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{topColor, bottomColor}
        );
        contentLayout.setBackground(backgroundDrawable);
    }

}
