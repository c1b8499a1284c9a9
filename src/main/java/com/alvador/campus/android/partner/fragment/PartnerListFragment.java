/*
 * Shows a filterable, paged, pull-to-refresh list of partner entries from getPartnerPage, with an
 * empty view and an error view. Three filter codes go with every request: a type, a sub-type and a
 * city. Each is set by its picker dialog, and a new value reloads the list. A refresh increments
 * requestSeq so that replies belonging to an older list are dropped. A pull-to-refresh clears all
 * filters. A PublishDynamicEvent with contentType 4, received between initView and onDestroy,
 * scrolls to the top and reloads.
 */
package com.alvador.campus.android.partner.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.base.CityBean;
import com.alvador.campus.android.bean.bean.base.PartnerTypeBean;
import com.alvador.campus.android.bean.bean.partner.PartnerBean;
import com.alvador.campus.android.bean.s2c.S2cPartnerListData;
import com.alvador.campus.android.common.event.PublishDynamicEvent;
import com.alvador.campus.android.common.fragment.BaseLazyFragment;
import com.alvador.campus.android.common.widget.BFSPageStatusView;
import com.alvador.campus.android.partner.binder.PartnerBinder;
import com.alvador.campus.android.partner.binder.PartnerFootBinder;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.LogHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.net.callback.CommonResultCallback;
import app.api.ApiHub;
import app.partner.PartnerService;
import app.partner.PartnerViewIds;
import app.partner.PartnerLayouts;
import app.partner.dialog.CityPickerDialog;
import app.partner.dialog.PartnerTypePickerDialog;
import app.base.common.module.partner.anim.ArrowAnimator;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartnerListFragment extends BaseLazyFragment {

    public static Fragment newInstance() {
        return new PartnerListFragment();
    }

    private LinearLayout typeLayout;
    private LinearLayout cityLayout;
    private TextView typeText;
    private TextView cityText;
    private ImageView typeArrow;
    private ImageView cityArrow;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private BFSPageStatusView pageStatusView;
    private PartnerTypePickerDialog typeDialog;
    private CityPickerDialog cityDialog;


    private CommMultiTypeAdapter adapter;

    /**
     * Filter codes sent with every page request. They start as empty strings, which a
     * pull-to-refresh restores, and the pickers replace them.
     */
    private String typeCode = "";
    private String typeSubCode = "";
    private String cityCode = "";


    /**
     * Paging cursor: the next page number and the server's marker from the previous reply, plus
     * whether that reply was the last page.
     */
    private int page;
    private String lastIndex;
    private boolean lastPage;
    /**
     * Generation counter for the list. Only a refresh increments it, so a load-more shares the
     * number of the refresh that started the current list.
     */
    private int requestSeq;


    /**
     * Captures the current generation in seq before sending the request. Example: a load-more is
     * sent with seq 3, and then the user picks a city, so the refresh makes requestSeq 4. When the
     * old page arrives, 3 != 4 and it is not appended to the new list.
     */
    private void loadList(final boolean refresh) {
        if (refresh) {
            page = 1;
            lastIndex = null;
            // Left true until the first reply arrives, so onLoadMore makes no request while the
            // refresh is pending.
            lastPage = true;
            requestSeq++;
        }
        final int seq = requestSeq;
        ApiHub.getApi(PartnerService.class).getPartnerPage(page, lastIndex, cityCode, typeCode, typeSubCode)
                .enqueue(new CommonResultCallback<S2cPartnerListData>(false) {
                    @Override
                    protected void onResult(S2cPartnerListData data) {
                        // A response for a list that has since been reloaded is ignored.
                        if (seq != requestSeq) return;
                        // Empty or missing records do not move the cursor. On a refresh they show
                        // the empty view; on a load-more they only show a toast.
                        if (data == null || data.getRecords() == null || data.getRecords().isEmpty()) {
                            if (refresh) {
                                updateStatus(true);
                            } else {
                                ToastUtils.showText("没有更多数据了~");
                            }
                            return;
                        }
                        updateStatus(false);
                        // The cursor advances only after records arrive, so page always names the
                        // page that has not yet been fetched.
                        lastIndex = data.getLastIndex();
                        lastPage = data.isLastPage();
                        page++;
                        if (refresh) {
                            adapter.setItems(data.getRecords());
                        } else {
                            adapter.addItems(data.getRecords());
                        }
                        // The footer text is added after the rows when the server marks the last
                        // page. PartnerFootBinder draws it because String items map to that
                        // binder.
                        if (adapter.getItems() != null && !adapter.getItems().isEmpty() && lastPage)
                            adapter.addItem("没有更多数据了~");
                    }

                    @Override
                    public void onError(int errorCode, Throwable th) {
                        super.onError(errorCode, th);
                        // Only a failed refresh shows the error view; after a failed load-more the
                        // existing rows stay visible.
                        if (refresh) showError();
                    }

                    @Override
                    public void onFinish() {
                        // Called after success or failure, so the matching refresh or load-more
                        // animation always stops.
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
     * true replaces the list with the empty view, and false restores the list. Each branch acts
     * only from the opposite state, so repeating a call changes nothing.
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
     * Always shows the error view, and hides the list when the status view had been hidden.
     */
    private void showError() {
        if (pageStatusView.isHidden()) recyclerView.setVisibility(View.GONE);
        pageStatusView.showError();
    }

    @Override
    public int getLayoutId() {
        return PartnerLayouts.fragment_partner_list;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        typeLayout = (LinearLayout) findView(PartnerViewIds.type_layout);
        typeText = (TextView) findView(PartnerViewIds.type_text);
        typeArrow = (ImageView) findView(PartnerViewIds.type_arrow);
        cityLayout = (LinearLayout) findView(PartnerViewIds.city_layout);
        cityText = (TextView) findView(PartnerViewIds.city_text);
        cityArrow = (ImageView) findView(PartnerViewIds.city_arrow);
        refreshLayout = (SmartRefreshLayout) findView(PartnerViewIds.refresh_layout);
        recyclerView = (RecyclerView) findView(PartnerViewIds.recycler_view);
        pageStatusView = (BFSPageStatusView) findView(PartnerViewIds.page_status_view);
        initAdapter();

        // Paired with the unregister call in onDestroy; both run on the default EventBus.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void loadData() {
        // Going through the layout's auto refresh fires onRefresh, which also clears the filters
        // before the first load.
        refreshLayout.autoRefresh();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Main-thread delivery lets the handler scroll and reload without switching threads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishDynamicEvent(PublishDynamicEvent event) {
        if (event == null) return;
        // Only contentType 4 triggers the reload.
        if (event.contentType != 4) return;
        if (recyclerView != null) recyclerView.scrollToPosition(0);
        loadList(true);
    }

    /**
     * The dialog is created once and reused until onRefresh sets it to null. Its show and dismiss
     * listeners turn cityArrow to follow whether the dialog is open.
     */
    private void showCityDialog() {
        if (cityDialog == null) {
            cityDialog = new CityPickerDialog(getActivity());
            cityDialog.setOnCityPickedListener(new CityPickerDialog.OnCityPickedListener() {
                @Override
                public void onCityPicked(CityBean city, CityBean second) {
                    // The city code is taken from the second-level pick, and the first-level city
                    // is not used.
                    String code = second.getCode();
                    // Picking the city that is already active sends no request.
                    if (TextUtils.equals(cityCode, code)) {
                        return;
                    }
                    cityCode = code;
                    loadList(true);
                }
            });
            cityDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ArrowAnimator.collapse(cityArrow);
                }
            });
            cityDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    ArrowAnimator.expand(cityArrow);
                }
            });
        }
        cityDialog.show();
    }


    /**
     * Created on first use and reused until a pull-to-refresh drops it. The show and dismiss
     * listeners rotate typeArrow to match the dialog.
     */
    private void showTypeDialog() {
        if (typeDialog == null) {
            typeDialog = new PartnerTypePickerDialog(getActivity());
            typeDialog.setOnTypePickedListener(new PartnerTypePickerDialog.OnTypePickedListener() {
                @Override
                public void onTypePicked(PartnerTypeBean first, PartnerTypeBean second) {
                    String type1 = first.getCode();
                    // When no sub-type is picked the sub-code becomes an empty string, the same
                    // value a refresh sets.
                    String type2 = second != null ? second.getCode() : "";
                    LogHelper.debug("选择类型 First = " + type1 + "; second = " + type2);
                    // The list is reloaded only when the type or the sub-type differs from the
                    // current filter; picking the same pair again does nothing.
                    if (TextUtils.equals(typeCode, type1) && TextUtils.equals(typeSubCode, type2)) {
                        return;
                    }
                    typeCode = type1;
                    typeSubCode = type2;
                    loadList(true);

                }
            });
            typeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ArrowAnimator.collapse(typeArrow);
                }
            });
            typeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    ArrowAnimator.expand(typeArrow);
                }
            });
        }
        typeDialog.show();
    }

    @Override
    public void registerListener() {
        super.registerListener();
        ClickUtils.setClickListener(typeLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDialog();
            }
        });
        ClickUtils.setClickListener(cityLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityDialog();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the last page is already shown, the footer animation the layout started is
                // finished here, because no request will finish it.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    ToastUtils.showText("暂无更多数据~");
                } else {
                    loadList(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // a pull-to-refresh clears the filters and rebuilds the picker dialogs
                typeCode = "";
                typeSubCode = "";
                cityCode = "";
                // With the fields null, the next tap builds new dialogs through showCityDialog or
                // showTypeDialog, with their listeners attached again.
                cityDialog = null;
                typeDialog = null;
                loadList(true);
            }
        });
    }
}
