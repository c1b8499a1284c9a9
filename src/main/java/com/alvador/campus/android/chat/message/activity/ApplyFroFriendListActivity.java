/*
 * Shows the list of friend requests fetched from the user API, and opens a detail dialog when a
 * child view in a row is tapped. bindData fetches the list, clears the friend account's unread
 * marker, and then shows either the empty state or the returned records. A tap goes through
 * loadDetail, which takes the detail from a per-id cache or fetches and caches it, then calls
 * showDetailDialog. The dialog's result listener calls bindData again, so the list reloads after
 * the user acts on a request. initView must run before registerListener and bindData, because both
 * use the views and adapter it sets up.
 */
package com.alvador.campus.android.chat.message.activity;

import android.os.Bundle;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.bean.ApplyFroFriendBean;
import com.alvador.campus.android.bean.s2c.S2cApplyFroFriendDetailBean;
import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.alvador.campus.android.chat.adapter.ApplyForFriendAdapter;
import com.alvador.campus.android.chat.im.ImAccountConfig;
import com.alvador.campus.android.chat.widget.FriendApplyDialog;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.widget.BFSPageStatusView;
import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.util.IMExternalCallUtils;

import app.api.ApiHub;
import app.net.callback.CommonResultCallback;

import java.util.List;
import java.util.Map;

/**
 * @Package: com.alvador.campus.android.chat.message.activity
 * @ClassName: ApplyFroFriendListActivity
 * @Description: 好友申请列表
 */
@Route(path = "/chat/message/apply_for_friend/list")
public class ApplyFroFriendListActivity extends BaseBFSActivity {

    private SimpleTitleBar titleBar;
    private RecyclerView recyclerView;
    private BFSPageStatusView statusView;

    private ApplyForFriendAdapter adapter;

    // 申请详情缓存, key 为申请 id
    private Map<String, S2cApplyFroFriendDetailBean> detailCache = new ArrayMap<>();
    /**
     * On a cache hit the dialog opens at once with no request. On a miss, the fetched detail is
     * stored under the same id before the dialog shows, so a second tap on that row skips the
     * network. The shown code only reads and writes this map and never removes entries, so a
     * detail stays as first fetched for the life of the activity.
     */
    private void loadDetail(String id) {
        S2cApplyFroFriendDetailBean data = detailCache.get(id);
        if (data != null) {
            showDetailDialog(data);
        } else {
            ApiHub.getUserApi()
                    .getFriendApplyDetail(id)
                    .enqueue(new CommonResultCallback<S2cApplyFroFriendDetailBean>(false) {
                        @Override
                        protected void onResult(S2cApplyFroFriendDetailBean result) {
                            detailCache.put(id, result);
                            showDetailDialog(result);
                        }
                    });
        }
    }

    private void initList() {
        recyclerView = (RecyclerView) findViewById(ChatIds.recyclerView);
        adapter = new ApplyForFriendAdapter();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter ad, View view, int position) {
                // The position indexes straight into the adapter's data, which bindData fills with
                // ApplyFroFriendBean items through setNewData. That is why the cast holds.
                ApplyFroFriendBean account = (ApplyFroFriendBean)ad.getData().get(position);
                loadDetail(account.getId());
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(this));
    }

    private FriendApplyDialog detailDialog;
    /**
     * If a dialog is already showing, the call returns and the new detail is dropped. A quick
     * second tap therefore never stacks a second dialog. Otherwise a new dialog is built for each
     * call, not reused.
     */
    private void showDetailDialog(S2cApplyFroFriendDetailBean data) {
        if (detailDialog != null && detailDialog.isShowing()) {
            return;
        }
        detailDialog = new FriendApplyDialog(this, data);
        detailDialog.setResultListener(new FriendApplyDialog.ApplyResultListener() {
            @Override
            public void onResult(String result) {
                // The result string is not inspected. Any reported result triggers a full reload
                // of the list from the server.
                bindData();
            }
        });
        detailDialog.show();
    }

    @Override
    public void bindData() {
        super.bindData();

        ApiHub.getUserApi()
                .getFriendApplies()
                .enqueue(new CommonResultCallback<List<ApplyFroFriendBean>>(){

                    @Override
                    protected void onResult(List<ApplyFroFriendBean> result) {
                        // 清除显示红点
                        IMExternalCallUtils.INSTANCE.makeMessageReadById(ImAccountConfig.getFriendAccount());

                        // A null list and an empty list are handled the same way. In both cases
                        // the adapter is not touched.
                        if (result == null || result.isEmpty()) {
                            statusView.showEmpty("暂无好友申请");
                        } else {
                            statusView.showContent();
                            adapter.setNewData(result);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return ChatLayouts.applyFriendList;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleBar = (SimpleTitleBar) findViewById(ChatIds.titleBar);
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
    }

}
