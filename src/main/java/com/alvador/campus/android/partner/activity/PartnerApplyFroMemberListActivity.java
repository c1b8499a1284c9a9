/*
 * Shows the applications made to one partner post as a pull-to-refresh, load-more list, and lets
 * the viewer review each one in a dialog. The post id comes from initParams, and bindData starts
 * the first refresh. loadData fetches pages and keeps the paging state in pageIndex, lastIndex and
 * lastPage, which the load-more listener reads to decide whether another request is sent. A status
 * chosen in the dialog is written back to the item and redrawn through a partial adapter update.
 */
package com.alvador.campus.android.partner.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.bean.partner.ApplyForInfoBean;
import com.alvador.campus.android.bean.s2c.S2cBaseData;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.widget.BFSPageStatusView;
import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.alvador.campus.android.partner.adapter.ApplyForPartnerAdapter;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.api.ApiHub;
import app.net.callback.CommonResultCallback;
import app.partner.PartnerLayouts;
import app.partner.PartnerService;
import app.partner.PartnerViewIds;
import app.partner.dialog.ApplyReviewDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/partner/apply_for/list")
public class PartnerApplyFroMemberListActivity extends BaseBFSActivity {

    private SimpleTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BFSPageStatusView pageStatusView;

    /**
     * Id of the post whose applications are listed. It is sent with every page request and stays
     * null if neither the intent nor jsonStr supplies it.
     */
    private String partnerPostId;

    private ApplyForPartnerAdapter adapter;
    /**
     * Paging state shared by loadData and the load-more listener: pageIndex is the next page
     * number to request, lastIndex is the cursor from the previous response, and lastPage blocks
     * load-more requests while true.
     */
    private int pageIndex;
    private String lastIndex;
    private boolean lastPage;

    @Override
    public int getLayoutId() {
        return PartnerLayouts.activityApplyForMemberList;
    }

    @Override
    public void initParams() {
        super.initParams();
        // The intent extra takes precedence. The jsonStr field from the base activity is parsed
        // only when the extra is empty, and a parse failure or missing key leaves partnerPostId as
        // it was.
        partnerPostId = getIntent().getStringExtra("partnerPostId");
        if (TextUtils.isEmpty(partnerPostId) && !TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                partnerPostId = jsonObject.getString("partnerPostId");
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleBar = findViewById(PartnerViewIds.titleBar);
        refreshLayout = findViewById(PartnerViewIds.refreshLayout);
        recyclerView = findViewById(PartnerViewIds.recyclerView);
        pageStatusView = findViewById(PartnerViewIds.pageStatusView);
        initRecyclerView();
    }

    @Override
    public void bindData() {
        super.bindData();
        // Starts the refresh animation after 100 ms. Because the last argument is false, it also
        // fires onRefresh, so the first page is loaded through loadData(true).
        refreshLayout.autoRefresh(100, 500, 1.5f, false);
    }

    private void initRecyclerView() {
        adapter = new ApplyForPartnerAdapter();
        // Clicks on the status button arrive here. The lambda parameter named adapter hides the
        // field, so the field is reached through this.adapter. The chosen status is stored on the
        // bean and passed as the payload to notifyItemChanged, which makes the adapter redraw only
        // that row's status button.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            final ApplyForInfoBean info = this.adapter.getItem(position);
            ApplyReviewDialog dialog = new ApplyReviewDialog(this, info);
            dialog.setOnStatusChangedListener(status -> {
                info.setStatus(status);
                this.adapter.notifyItemChanged(position, status);
            });
            dialog.show();
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(this));
    }

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @Override
    public void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new SimpleTitleBar.OnTitleBarListener() {
            @Override
            public void onClick(int type) {
                // Only a title-bar click reported with type 1 closes the screen.
                if (type == 1) finish();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout handle) {
                // When the last response said it was the last page, load-more ends at once with a
                // toast and sends no request.
                if (lastPage) {
                    handle.finishLoadMore();
                    ToastUtils.showText("没有更多数据了~");
                } else {
                    loadData(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout handle) {
                loadData(true);
            }
        });
    }

    private void loadData(boolean refresh) {
        // A refresh restarts paging at page 1 with no cursor. lastPage stays true until a
        // non-empty response replaces it, so an empty or failed first page leaves load-more
        // blocked.
        if (refresh) {
            pageIndex = 1;
            lastIndex = null;
            lastPage = true;
        }
        ApiHub.getApi(PartnerService.class)
                .getApplyPage(partnerPostId, pageIndex, lastIndex)
                .enqueue(new CommonResultCallback<S2cBaseData<ApplyForInfoBean>>(false) {
                    @Override
                    protected void onResult(S2cBaseData<ApplyForInfoBean> data) {
                        // On an empty result during a refresh, the list is cleared and the empty
                        // state is shown. During load-more, only a delayed toast appears and the
                        // paging state is left unchanged.
                        if (data == null || data.getRecords() == null || data.getRecords().isEmpty()) {
                            if (refresh) {
                                adapter.setNewData(new ArrayList<>());
                                pageStatusView.showEmpty();
                            } else {
                                ToastUtils.showDelayed("没有更多数据了", 500L);
                            }
                        } else {
                            // Example: a refresh requests page 1 with a null cursor. A non-empty
                            // reply moves pageIndex to 2 and stores its lastIndex, so the next
                            // load-more asks for page 2 after that cursor.
                            lastIndex = data.getLastIndex();
                            lastPage = data.isLastPage();
                            pageIndex++;
                            List<ApplyForInfoBean> list = data.getRecords();
                            // A refresh replaces the whole list, while load-more appends the new
                            // records.
                            if (refresh) adapter.setNewData(list);
                            else adapter.addData(data.getRecords());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends only the indicator this request started, chosen by the same refresh
                        // flag.
                        if (refresh) refreshLayout.finishRefresh();
                        else refreshLayout.finishLoadMore();
                    }
                });
    }

}
