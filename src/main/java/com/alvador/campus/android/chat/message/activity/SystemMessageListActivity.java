/*
 * Shows a paged list of system messages from the user API, with pull-to-refresh and load-more
 * driven by a SmartRefreshLayout. bindData looks up the system account's IM conversation, closes
 * the screen if there is none, marks it read and requests page one. loadMessages keeps its paging
 * state in pageNum, lastPage and lastIndex across calls. A refresh resets that state and replaces
 * the adapter's data; a load-more appends and advances pageNum. A refresh that returns data also
 * marks the conversation read again and posts a ChatMessageEvent on the default EventBus.
 */
package com.alvador.campus.android.chat.message.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.s2c.S2cAppSystemMessage;
import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.alvador.campus.android.chat.adapter.SystemMessageAdapter;
import com.alvador.campus.android.chat.im.ImAccountConfig;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.event.ChatMessageEvent;
import com.alvador.campus.android.common.widget.BFSPageStatusView;
import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiHub;
import app.net.callback.CommonResultCallback;

import java.util.ArrayList;

@Route(path = "/chat/message/system/list")
public class SystemMessageListActivity extends BaseBFSActivity {

    private SimpleTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BFSPageStatusView statusView;
    private SystemMessageAdapter adapter;

    /**
     * This is the next page to request. It starts at 1, and each response that passes the empty
     * checks in loadMessages raises it by one.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Copied from each accepted response. When true, load-more shows a toast instead of sending a
     * request.
     */
    private boolean lastPage;
    /**
     * Copied from each accepted response and cleared to null on refresh.
     */
    private String lastIndex;

    /**
     * Set in bindData. loadMessages marks it read on every successful refresh, so it must be set
     * before any refresh response arrives.
     */
    private EMConversation conversation;
    private String conversationId;

    private void initList() {
        recyclerView = (RecyclerView) findViewById(ChatIds.systemRecyclerView);
        adapter = new SystemMessageAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(this));
    }

    /**
     * With refresh true, the paging state is reset and page 1 is requested. With refresh false,
     * the current pageNum is requested. For example, a fresh refresh requests page 1 and leaves
     * pageNum at 2; the next load-more requests page 2, appends it and leaves pageNum at 3.
     */
    private void loadMessages(boolean refresh) {
        if (refresh) {
            pageNum = 1;
            lastIndex = null;
            lastPage = true;
            // Turns load-more back on, since an earlier last-page response may have switched it
            // off.
            refreshLayout.setEnableLoadMore(true);
        }
        ApiHub.getUserApi()
                .getSystemMessages(pageNum)
                .enqueue(new CommonResultCallback<S2cAppSystemMessage>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The refresh flag captured at call time decides which spinner to stop, so
                        // each spinner is ended by the request that started it.
                        if (refresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    protected void onResult(S2cAppSystemMessage result) {
                        // On a refresh, a null result, null records or an empty list shows the
                        // empty view, hides the list and stops here. On a load-more, only a null
                        // result or null records stop here. An empty but non-null list falls
                        // through and is counted as a page.
                        if (result == null
                            || result.getRecords() == null
                            || result.getRecords().isEmpty()) {
                            if (refresh) {
                                statusView.showEmpty("暂无系统消息");
                                recyclerView.setVisibility(View.GONE);
                                return;
                            }
                            if (result == null || result.getRecords() == null) {
                                return;
                            }
                        }
                        // 更新状态
                        lastPage = result.isLastPage();
                        lastIndex = result.getLastIndex();
                        // pageNum only advances after an accepted response. A discarded response,
                        // or one that never arrives, leaves the same page to be requested next
                        // time.
                        pageNum += 1;
                        recyclerView.setVisibility(View.VISIBLE);
                        statusView.showContent();

                        if (refresh) {
                            // Marks the conversation read again after a successful reload. The
                            // ChatMessageEvent it posts reaches any subscribers on the default
                            // EventBus.
                            conversation.markAllMessagesAsRead();
                            EventBus.getDefault().post(new ChatMessageEvent());
                            adapter.setNewData(result.getRecords());
                        } else {
                            adapter.addData(result.getRecords());
                        }
                        // Once the server reports the last page, load-more stays off until the
                        // next refresh turns it back on.
                        if (lastPage){
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    protected void onRequestError(int code, String message) {
                        super.onRequestError(code, message);
                        statusView.showError(message);
                        recyclerView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void bindData() {
        super.bindData();
        conversationId = ImAccountConfig.getSystemAccount();
        conversation = EMClient.getInstance()
                .chatManager()
                .getConversation(conversationId);
        // With no conversation for the system account, the screen closes and returns before any
        // request is made.
        if (conversation == null) {
            finish();
            return;
        }
        conversation.markAllMessagesAsRead();
        loadMessages(true);
    }

    @Override
    public int getLayoutId() {
        return ChatLayouts.systemMessageList;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleBar = (SimpleTitleBar) findViewById(ChatIds.titleBar);
        refreshLayout = (SmartRefreshLayout) findViewById(ChatIds.refreshLayout);
        statusView = (BFSPageStatusView) findViewById(ChatIds.statusView);

        initList();
    }

    @Override
    public void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new SimpleTitleBar.OnTitleBarListener() {
            @Override
            public void onClick(int action) {
                // 1: 左侧返回按钮
                if (action == 1) {
                    finish();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout h) {
                loadMessages(true);
            }
        });
        // 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout h) {
                // When lastPage is set, no request is sent, so the spinner has to be stopped here.
                // Otherwise onFinish would stop it.
                if (lastPage) {
                    ToastUtils.showText("没有更多数据了");
                    h.finishLoadMore();
                } else {
                    loadMessages(false);
                }
            }
        });

    }
}
