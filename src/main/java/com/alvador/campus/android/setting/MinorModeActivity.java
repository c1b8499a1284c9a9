/*
 * Home screen of minor mode: a refreshable feed that keeps only picture posts without votes or
 * scores, plus an exit button guarded by a password. bindData first shows the first page cached by
 * the last refresh, then autoRefresh triggers loadDynamics(true); pulling up calls
 * loadDynamics(false). Each response passes through filterItems before it reaches the adapter,
 * while the paging state (page, lastIndex, highScore) advances from the unfiltered response.
 * finish is overridden so that while minor mode is on the screen goes to the background instead of
 * closing. confirmExit turns the mode off first, so its own finish does close it.
 */
package com.alvador.campus.android.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.s2c.S2cDynamicList;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.widget.BFSPageStatusView;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.setting.dialog.PasswordDialog;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.storage.KvStore;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.feed.ui.DynamicFeedHelper;
import app.dynamic.api.DynamicRequests;
import app.router.RouteNavigator;
import app.user.session.UserSession;
import app.net.callback.ResultCallback;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

/**
 * 未成年模式首页
 */
@Route(path = "/setting/minor_mode/home")
public class MinorModeActivity extends BaseBFSActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private CommMultiTypeAdapter adapter;
    private TextView exitButton;
    private BFSPageStatusView statusView;

    /**
     * Page number for the next request; a refresh resets it to 1, and it grows after any non-empty
     * unfiltered page.
     */
    private int page;
    /**
     * 动态分页
     */
    private String lastIndex;
    /**
     * 分页用的最高得分
     */
    private String highScore;

    /**
     * 验证通过后退出未成年模式
     */
    private void confirmExit() {
        // The mode flag is cleared before finish so the overridden finish closes the screen
        // instead of moving the task to the back.
        PasswordDialog.verifyPassword(this, new PasswordDialog.VerifyCallback() {
            @Override
            public void onSuccess() {
                UserSession.setMinorMode(false);
                RouteNavigator.getInstance().builder()
                        .navigate("/app/home");
                finish();
            }
        });
    }

    /**
     * 只保留没有投票和评分的图片动态
     */
    private List<DynamicInfoBean> filterItems(List<DynamicInfoBean> itemBeans) {
        // Null or empty input is returned unchanged.
        if (itemBeans != null && !itemBeans.isEmpty()) {
            // Removing through the iterator edits the list in place while walking it; the caller's
            // own list is returned.
            Iterator<DynamicInfoBean> iterator = itemBeans.iterator();
            while (iterator.hasNext()) {
                DynamicInfoBean infoBean = iterator.next();
                // A null item or any type other than "PICTURE" is dropped, and a picture is kept
                // only when it has neither vote nor score. For example, [picture, picture with
                // vote, video] leaves [picture].
                if (infoBean != null && "PICTURE".equals(infoBean.getFileType())) {
                    if (infoBean.getVote() != null || infoBean.getScore() != null) {
                        iterator.remove();
                    }
                } else {
                    iterator.remove();
                }
            }
        }
        return itemBeans;
    }

    private void loadDynamics(final boolean showRefreshing) {
        // A refresh starts again from page 1 with no cursor and no score bound.
        if (showRefreshing) {
            page = 1;
            lastIndex = null;
            highScore = null;
        }
        DynamicRequests.loadDynamicRecords(page, lastIndex, highScore, new ResultCallback<CommonResponseData<S2cDynamicList>, S2cDynamicList>(false) {
            @Override
            protected void onRequestError(int errCode, String errMsg) {
                super.onRequestError(errCode, errMsg);
                // Load-more errors leave the list as it is, with nothing shown here beyond what
                // the base callback does.
                if (showRefreshing) {
                    statusView.showErrorMessage(errMsg);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onResult(S2cDynamicList s2cDynamicList) {
                List<DynamicInfoBean> records = s2cDynamicList.getRecords();
                if (records != null && !records.isEmpty()) {
                    // The cursors come from the unfiltered response.
                    lastIndex = s2cDynamicList.getLastIndex();
                    highScore = s2cDynamicList.getHighScore();
                    page++;
                }
                // Filtering runs before the empty check. A page whose items are all filtered out
                // therefore counts as empty and load-more reports no more data, but page and
                // cursor still move past it.
                records = filterItems(records);
                if (records == null || records.isEmpty()) {
                    if (showRefreshing) {
                        toggleEmptyState(true);
                    } else {
                        ToastUtils.showDelayed("没有更多数据了", 500L);
                    }
                    return;
                }
                toggleEmptyState(false);
                if (showRefreshing) {
                    adapter.setItems(records);
                    //cache the first page, shown again in bindData()
                    final String jsonArray = GsonUtils.toJson(records);
                    KvStore.getDefault().putString("MINOR_MODE_DYNAMIC_DATA", jsonArray);
                } else {
                    adapter.addItems(records);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (showRefreshing) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Switches only when the view is in the opposite state, so a repeated call with the same flag
     * changes nothing.
     */
    private void toggleEmptyState(boolean empty) {
        if (statusView == null) {
            return;
        }
        if (empty) {
            if (statusView.isContentShown()) {
                statusView.showEmpty();
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (statusView.isStatusShown()) {
                statusView.showContent();
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return SettingLayoutIds.activityMinorMode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //adjust the height of title bar
        setStatusBarHeight((FrameLayout) findViewById(SettingIds.titleBar));
        exitButton = findViewById(SettingIds.exitButton);
        refreshLayout = findViewById(SettingIds.refreshLayout);
        recyclerView = findViewById(SettingIds.recyclerView);
        statusView = findViewById(SettingIds.statusView);
        //disable animation for item change
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CommMultiTypeAdapter();
        DynamicFeedHelper.bindAdapterWithFlag(adapter, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void bindData() {
        super.bindData();
        KvStore kvStore = KvStore.getDefault();
        // The empty default means there is no cache yet, and the method goes straight to the
        // refresh.
        final String jsonArray = kvStore.getStringOrDefault("MINOR_MODE_DYNAMIC_DATA", "");
        if (!TextUtils.isEmpty(jsonArray)) {
            try {
                final Type listType = new TypeToken<List<DynamicInfoBean>>() {
                }.getType();
                final List<DynamicInfoBean> items = GsonUtils.fromJson(jsonArray, listType);
                if (items != null) {
                    adapter.setItems(items);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        // autoRefresh fires the onRefresh listener set in registerListener, which loads the first
        // page and replaces the cached items.
        refreshLayout.autoRefresh();
    }

    @Override
    public void registerListener() {
        super.registerListener();
        ClickUtils.setClickListener(exitButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                loadDynamics(true);
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                loadDynamics(false);
            }
        });
    }

    @Override
    public void finish() {
        // While the mode is on, back or finish from here only moves the task to the background, so
        // this screen stays as the entry. If that call throws, the exception is logged and the
        // activity finishes normally.
        if (UserSession.isMinorMode()) {
            try {
                moveTaskToBack(false);
            } catch (Exception e) {
                AppLogger.logException(e);
                super.finish();
            }
        } else {
            super.finish();
        }
    }
}
