/*
 * Shows a paged, pull-to-refresh list of partner entries from getMinePage, with an empty view and
 * an error view. loadData starts the layout's auto refresh, whose onRefresh listener calls
 * loadPartners(true); pulling up calls loadPartners(false) while more pages remain. The cursor
 * fields page, lastIndex and lastPage are reset by a refresh and advanced by each non-empty reply.
 * The fragment also subscribes to PublishDynamicEvent on the default EventBus from initView until
 * onDestroy, and a matching event reloads the list from the top.
 */
package com.alvador.campus.android.partner.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.partner.PartnerBean;
import com.alvador.campus.android.bean.s2c.S2cPartnerListData;
import com.alvador.campus.android.common.event.PublishDynamicEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的搭子的 我的发布 搭子列表
 */
public class MyPublishPartnerListFragment extends BaseLazyFragment {

    public static Fragment newInstance() {
        return new MyPublishPartnerListFragment();
    }

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private BFSPageStatusView pageStatusView;


    private CommMultiTypeAdapter adapter;

    /**
     * Cursor shared by every request: page is the next page number, lastIndex the marker from the
     * last reply, and lastPage whether the server said nothing follows.
     */
    private int page;
    private String lastIndex;
    private boolean lastPage;


    /**
     * Example: after a refresh, page is 1 and lastIndex is null. A reply with records, lastIndex
     * "m" and lastPage true sets page to 2, replaces the rows and appends the footer text. A later
     * pull-up is then refused by onLoadMore without a request.
     */
    private void loadPartners(final boolean refresh) {
        if (refresh) {
            page = 1;
            lastIndex = null;
            // Kept true while the refresh is in flight, so onLoadMore refuses to fetch until this
            // reply sets the real value.
            lastPage = true;
        }
        ApiHub.getApi(PartnerService.class).getMinePage(page, lastIndex)
                .enqueue(new CommonResultCallback<S2cPartnerListData>(false) {
                    @Override
                    protected void onResult(S2cPartnerListData data) {
                        // When a reply has no records the cursor stays as it was, so a later
                        // load-more asks for the same page again.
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
                        // Appends the footer text only when the adapter holds rows and the server
                        // reported the last page. PartnerFootBinder renders the String item.
                        if (adapter.getItems() != null && !adapter.getItems().isEmpty() && lastPage)
                            adapter.addItem("没有更多数据了~");

                    }

                    @Override
                    public void onError(int errorCode, Throwable th) {
                        super.onError(errorCode, th);
                        // A load-more failure leaves the current rows on screen; only a refresh
                        // failure replaces them with the error view.
                        if (refresh) showError();
                    }

                    @Override
                    public void onFinish() {
                        // Stops whichever animation matches the request type, after both success
                        // and failure.
                        super.onFinish();
                        if (refresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    private void initAdapter() {
        adapter = new CommMultiTypeAdapter();
        adapter.register(PartnerBean.class, new PartnerBinder(requireActivity()));
        adapter.register(String.class, new PartnerFootBinder());

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(getActivity()));
    }

    /**
     * Toggles between the list and the empty view. Each branch changes visibility only when the
     * status view is in the opposite state, so repeated calls leave the screen as it is.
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
     * Shows the error view in every case, and also hides the list if no status view was covering
     * it.
     */
    private void showError() {
        if (pageStatusView.isHidden()) recyclerView.setVisibility(View.GONE);
        pageStatusView.showError();
    }

    @Override
    public int getLayoutId() {
        return PartnerLayouts.fragment_my_publish_partner_list;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        refreshLayout = (SmartRefreshLayout) findView(PartnerViewIds.refresh_layout);
        recyclerView = (RecyclerView) findView(PartnerViewIds.recycler_view);
        pageStatusView = (BFSPageStatusView) findView(PartnerViewIds.page_status_view);
        initAdapter();

        // Registered here and unregistered in onDestroy, so events reach this fragment only while
        // both calls bracket its life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // Starting a refresh through the layout triggers the onRefresh listener below, which
        // performs the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the reload can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishDynamicEvent(PublishDynamicEvent event) {
        if (event == null) return;
        // Only events whose contentType is 4 cause a reload; all others are ignored.
        if (event.contentType != 4) return;
        // Jumping to the top first means the refreshed first page is what the user sees.
        if (recyclerView != null) recyclerView.scrollToPosition(0);
        loadPartners(true);
    }


    @Override
    public void registerListener() {
        super.registerListener();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no further page, the footer animation the layout already started is closed
                // by hand and a toast is shown instead of a request.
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
