/*
 * Comment-dynamics tab of the personal center, with the same RecyclerView, refresh layout and
 * paging fields as the other dynamics tabs. loadData sets the empty-state text and shows the empty
 * state. loadDynamics requests a page, and its callback updates lastPage, lastIndex and pageNo and
 * fills the adapter. Load-more calls loadDynamics with refresh false unless lastPage is set. Video
 * playback is paused when the fragment pauses.
 */
package com.alvador.campus.android.user.home.tabs;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.s2c.S2cDynamicList;
import com.alvador.campus.android.common.fragment.BaseStatusFragment;
import com.alvador.campus.android.common.videoplayer.VideoPlayerManager;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.dynamic.api.DynamicRequests;
import app.feed.ui.DynamicFeedHelper;
import app.net.callback.ResultCallback;
import app.user.session.UserSession;

import app.user.res.R_id;
import app.user.res.R_layout;

import java.util.List;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

public class MineUCCommentDynamicFragment extends BaseStatusFragment {


    /**
     * The multi-type adapter gets its item binders from DynamicFeedHelper in initView.
     */
    private CommMultiTypeAdapter adapter;
    //加载的列表
    private int pageNo = 1;
    /**
     * Cursor returned with the previous page, sent with the next request; null after a refresh.
     */
    private String lastIndex;
    /**
     * Blocks load-more requests once the server reports the last page.
     */
    private boolean lastPage;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R_layout.fragment_mine_uc_dynamic_list;
    }

    /**
     * 控制底部提示与动态的显示
     */
    @Override
    protected void setScrollVisible(boolean scrollVisible) {
        super.setScrollVisible(scrollVisible);
        // true hides the refresh layout so only the status view is visible.
        refreshLayout.setVisibility(scrollVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R_id.refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R_id.recycler_view);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CommMultiTypeAdapter();
        // No String footer binder is registered here, and this class adds no String items to the
        // adapter.
        DynamicFeedHelper.bindAdapter(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @Override
    protected void loadData() {
        setStatusText("暂无评论动态");
        // Puts the tab straight into the empty state with this text.
        setScrollVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    public void registerListener() {
        super.registerListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // On the last page this stops the spinner and shows the toast without a request.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    ToastUtils.showText("没有更多数据了");
                    return;
                }
                loadDynamics(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * 加载动态列表
     */
    private void loadDynamics(final boolean refresh) {
        // Refresh resets paging but leaves load-more enablement untouched, because this class
        // never turns it off.
        if (refresh) {
            pageNo = 1;
            lastIndex = null;
            lastPage = true;
        }
        DynamicRequests.loadCollectedList(UserSession.getLoginId(), pageNo, lastIndex,
                new ResultCallback<CommonResponseData<S2cDynamicList>, S2cDynamicList>(false) {
                    @Override
                    protected void onResult(S2cDynamicList t) {
                        // A null response leaves every paging field as it was.
                        if (t == null) {
                            if (refresh) {
                                setScrollVisible(true);
                            }
                            return;
                        }
                        List<DynamicInfoBean> dynamicList = t.getRecords();
                        // lastPage is read before the emptiness check, so an empty final page
                        // still blocks later load-more requests.
                        lastPage = t.isLastPage();
                        if (dynamicList == null || dynamicList.isEmpty()) {
                            if (refresh) {
                                setScrollVisible(true);
                            } else {
                                // On an empty load-more page the toast is shown after a 500 ms
                                // delay.
                                ToastUtils.showDelayed("没有更多数据了", 500L);
                            }
                            return;
                        }
                        // pageNo advances only for non-empty pages. For example, if page 2 comes
                        // back empty with isLastPage false, pageNo stays 2 and the next load-more
                        // asks for page 2 again.
                        lastIndex = t.getLastIndex();
                        pageNo++;
                        // Refresh replaces the items and load-more appends; no footer item is
                        // added on the last page.
                        if (refresh) {
                            adapter.setItems(dynamicList);
                        } else {
                            adapter.addItems(dynamicList);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the indicator that matches the request type.
                        super.onFinish();
                        if (refresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }


}
