/*
 * Shows a paged, pull-to-refresh list of partner entries fetched with getMyApplyPage, with an
 * empty view and an error view. loadData starts the refresh layout's auto refresh, and its
 * onRefresh listener calls loadPartners(true). Pulling up calls loadPartners(false) unless the
 * last page was already reached. The fields page, lastIndex and lastPage form a cursor that
 * loadPartners sends and its callback advances. registerListener and loadData both use the
 * refreshLayout that initView looks up.
 */
package com.alvador.campus.android.partner.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.partner.PartnerBean;
import com.alvador.campus.android.bean.s2c.S2cPartnerListData;
import com.alvador.campus.android.common.fragment.BaseLazyFragment;
import com.alvador.campus.android.common.widget.BFSPageStatusView;
import com.alvador.campus.android.partner.binder.PartnerBinder;
import com.alvador.campus.android.partner.binder.PartnerFootBinder;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.api.ApiHub;
import app.net.callback.CommonResultCallback;
import app.partner.PartnerService;
import app.partner.PartnerViewIds;
import app.partner.PartnerLayouts;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

/**
 * 我的搭子的 搭子列表
 */
public class MyApplyFindPartnerListFragment extends BaseLazyFragment {

    public static Fragment newInstance() {
        return new MyApplyFindPartnerListFragment();
    }

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private BFSPageStatusView pageStatusView;


    private CommMultiTypeAdapter adapter;

    /**
     * Paging cursor: page is the next page number to ask for, and lastIndex is the server's marker
     * from the previous response; both go back with the next request.
     */
    private int page;
    private String lastIndex;
    private boolean lastPage;


    /**
     * A refresh restarts the cursor and replaces the adapter contents; a load-more appends.
     * Example: the refresh sends page 1 with a null lastIndex, and the reply has records,
     * lastIndex "k" and lastPage false. page becomes 2, so the next load-more sends page 2 with
     * "k".
     */
    private void loadPartners(final boolean refresh) {
        if (refresh) {
            page = 1;
            lastIndex = null;
            // Set to true until a response arrives, so a pull-up during the refresh is refused by
            // onLoadMore instead of requesting page 1 again.
            lastPage = true;
        }
        ApiHub.getApi(PartnerService.class).getMyApplyPage(page, lastIndex)
                .enqueue(new CommonResultCallback<S2cPartnerListData>(false) {
                    @Override
                    protected void onResult(S2cPartnerListData data) {
                        // A null or empty reply changes no cursor field: a refresh shows the empty
                        // view, and a load-more only toasts that there is no more data.
                        if (data == null || data.getRecords() == null || data.getRecords().isEmpty()) {
                            if (refresh) {
                                updateStatus(true);
                            } else {
                                ToastUtils.showText("没有更多数据了~");
                            }
                            return;
                        }
                        updateStatus(false);
                        lastIndex = data.getLastIndex();
                        lastPage = data.isLastPage();
                        page++;
                        if (refresh) {
                            adapter.setItems(data.getRecords());
                        } else {
                            adapter.addItems(data.getRecords());
                        }
                        // The string is rendered as a footer row, because initAdapter maps String
                        // items to PartnerFootBinder.
                        if (lastPage) adapter.addItem("没有更多数据了~");
                    }

                    @Override
                    public void onError(int errorCode, Throwable th) {
                        super.onError(errorCode, th);
                        // Only a failed refresh switches to the error view; a failed load-more
                        // keeps the rows already shown.
                        if (refresh) showError();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure alike, so the header or footer animation
                        // that started this request always stops.
                        if (refresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    /**
     * The adapter picks its binder by item class: PartnerBean rows use PartnerBinder, and the
     * footer text uses PartnerFootBinder.
     */
    private void initAdapter() {
        adapter = new CommMultiTypeAdapter();
        adapter.register(PartnerBean.class, new PartnerBinder(requireActivity()));
        adapter.register(String.class, new PartnerFootBinder());

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(getActivity()));
    }

    /**
     * show true swaps the list for the empty view, and false brings the list back. Each branch
     * acts only when the status view is in the opposite state, so calling it again does nothing.
     */
    private void updateStatus(boolean show) {
        if (pageStatusView == null) {
            return;
        }
        if (show) {
            if (pageStatusView.isHidden()) {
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

    /**
     * The list is hidden only if the status view was hidden; if the empty view was up, the list is
     * already gone, and the error view replaces it.
     */
    private void showError() {
        if (pageStatusView.isHidden()) recyclerView.setVisibility(View.GONE);
        pageStatusView.showError();
    }

    @Override
    public int getLayoutId() {
        return PartnerLayouts.fragment_my_apply_find_partner_list;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        refreshLayout = (SmartRefreshLayout) findView(PartnerViewIds.refresh_layout);
        recyclerView = (RecyclerView) findView(PartnerViewIds.recycler_view);
        pageStatusView = (BFSPageStatusView) findView(PartnerViewIds.page_status_view);
        initAdapter();
    }

    @Override
    protected void loadData() {
        // Starting the refresh through the layout shows its header and fires onRefresh, so the
        // first load goes through the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void registerListener() {
        super.registerListener();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The refresh layout still starts a load-more animation here, so it has to be
                // finished by hand when no request is sent.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    ToastUtils.showText("暂无更多数据~");
                } else {
                    loadPartners(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPartners(true);
            }
        });
    }
}
