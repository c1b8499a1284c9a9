/*
 * Sets up a lazily loaded feed screen: initView finds the refresh layout and the list in rootView,
 * builds a local list of DynamicInfoBean items tagged only with file types, and attaches a
 * MultiTypeAdapter whose binders DynamicFeedHelper registers, laid out vertically.
 * registerListener dereferences refreshLayout, so it needs initView to have run first. Its refresh
 * and load-more callbacks close their indicators straight away without fetching anything. Stopping
 * the fragment releases the shared video player.
 */
package com.alvador.campus.android.dynamic.home.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.common.fragment.BaseLazyFragment;
import com.alvador.campus.android.common.videoplayer.VideoPlayerManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.constants.IdRes;
import app.constants.FeedLayouts;
import app.feed.ui.DynamicFeedHelper;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class RecommendDynamicFragment extends BaseLazyFragment {
    private SmartRefreshLayout refreshLayout; // 这个是下拉刷新控件
    private RecyclerView recyclerView;
    @Override
    public int getLayoutId() {
        return FeedLayouts.fragment_recommend_dynamic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout = rootView.findViewById(IdRes.refresh_layout);
        recyclerView = rootView.findViewById(IdRes.recycler_view);
        // Pull-down refresh is switched off here, so the onRefresh callback set in
        // registerListener only fires if this is turned back on.
        refreshLayout.setEnableRefresh(false);
        // Several positions share one instance because bean and bean2 are each added more than
        // once; bean11111 is created before the empty-typed bean but added after it.
        List<DynamicInfoBean> dataList = new ArrayList<>();
        DynamicInfoBean bean = new DynamicInfoBean();
        bean.setFileType("PICTURE");
        DynamicInfoBean bean2 = new DynamicInfoBean();
        bean2.setFileType("VIDEO");

        dataList.add(bean);
        dataList.add(bean2);
        dataList.add(bean);
        dataList.add(bean2);
        dataList.add(bean2);
        DynamicInfoBean bean1 = new DynamicInfoBean();
        bean1.setFileType("PICTURE");
        dataList.add(bean1);
        DynamicInfoBean bean11 = new DynamicInfoBean();
        bean11.setFileType("PICTURE");
        dataList.add(bean11);
        DynamicInfoBean bean111 = new DynamicInfoBean();
        bean111.setFileType("PICTURE");
        dataList.add(bean111);
        dataList.add(bean2);
        DynamicInfoBean bean1111 = new DynamicInfoBean();
        bean1111.setFileType("VOTE");
        dataList.add(bean1111);
        DynamicInfoBean bean11111 = new DynamicInfoBean();
        bean11111.setFileType("GRADE");
        DynamicInfoBean dynamicFoundNothingBean = new DynamicInfoBean();
        dynamicFoundNothingBean.setFileType("");
        dataList.add(dynamicFoundNothingBean);
        dataList.add(bean11111);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // Binders are registered on the adapter before it is attached to the RecyclerView.
        DynamicFeedHelper.bindAdapter(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // VideoPlayerManager is a singleton, so each stop releases the player for whatever holds
        // it, not just this list.
        VideoPlayerManager.getInstance().release();
    }

    @Override
    public void registerListener() {
        super.registerListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No page is requested, so the spinner closes and the list never grows from this
                // callback.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reports success without reloading anything.
                refreshLayout.finishRefresh(true);
            }
        });
    }
}
