/*
 * Builds a discover page as a pull-to-refresh RecyclerView of CampusGroup rows routed to binders
 * by discoverType, covering banners, entrance tabs, circles and hot searches. The discover and
 * hot-search requests each store their result in a field and rebuild the whole list through
 * refreshItems. When the result is non-null, they also save it as JSON in the multi-process
 * KvStore. loadData restores the cached JSON first and then starts an automatic refresh, whose
 * listener issues both requests. initView must run before loadData and any refresh, since both use
 * the views and adapter it assigns.
 */
package com.alvador.campus.android.discover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.CampusGroup;
import com.alvador.campus.android.bean.CommonParameter;
import com.alvador.campus.android.bean.bean.discover.DisCoverBannerBean;
import com.alvador.campus.android.bean.bean.discover.DisCoverTabBean;
import com.alvador.campus.android.bean.bean.dynamic.CircleBean;
import com.alvador.campus.android.bean.s2c.S2cDiscover;
import com.alvador.campus.android.bean.s2c.S2cHotSearch;
import com.alvador.campus.android.binder.card.CampusGroupBinder;
import com.alvador.campus.android.common.fragment.BaseLazyFragment;
import com.alvador.campus.android.common.widget.BFSPageStatusView;
import com.alvador.campus.android.discover.binder.DiscoverBannerBinder;
import com.alvador.campus.android.discover.binder.DiscoverColumnBinder;
import com.alvador.campus.android.discover.binder.DiscoverHotSearchBinder;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.storage.KvStore;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ClassLinker;
import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;
import app.router.RouteNavigator;
import app.api.ApiHub;
import app.net.callback.CommonResultCallback;

/**
 * 发现界面
 */
public class HomeDiscoverFragmentBak extends BaseLazyFragment {

    private LinearLayout contentLayout;

    private BFSPageStatusView pageStatusView;


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private CommMultiTypeAdapter adapter;

    /**
     * Latest payloads from the cache or the network, read by refreshItems. A null network result
     * still replaces its field and drops that section, but it is not cached. refreshItems can
     * extend the tab list inside discoverData in place.
     */
    private S2cDiscover discoverData;
    private List<S2cHotSearch> hotSearches;




    private void requestDiscover(){
        ApiHub.getDynamicApi().getDiscover().enqueue(new CommonResultCallback<S2cDiscover>(false, false) {
            @Override
            protected void onResult(S2cDiscover result) {
                discoverData = result;
                refreshItems();

                // This runs after refreshItems, so a tab appended there to a one-tab list is part
                // of the JSON that gets cached.
                if (result != null){
                    KvStore.getMultiProcess().putString("DISCOVER_HISTORY",GsonUtils.toJson(result));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Both requests end the refresh indicator here, so it stops when the first of them
                // finishes; the other can still rebuild the list later.
                refreshLayout.finishRefresh();
            }

            @Override
            protected void onRequestError(int code, String message) {
                super.onRequestError(code, message);
                // Shows the code and the message on two lines and hides the list, even over cached
                // rows; a later successful rebuild makes it visible again.
                pageStatusView.showError(code + "\n" + message);
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    private void requestHotSearch(){
        // There is no onRequestError override here, so a hot-search failure alone does not hide
        // the list or show an error from this class.
        ApiHub.getDynamicApi().getHotSearches().enqueue(new CommonResultCallback<List<S2cHotSearch>>(false, false) {
            @Override
            protected void onResult(List<S2cHotSearch> result) {
                hotSearches = result;
                refreshItems();

                if (result != null){
                    KvStore.getMultiProcess().putString("DISCOVER_HISTORY_HOT",GsonUtils.toJson(result));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                refreshLayout.finishRefresh();
            }
        });
    }

    private void  initAdapter(){
        // All rows share CampusGroup, so the four binders are registered together and the linker
        // picks one per item: 1 banner, 2 column, 3 CampusGroupBinder, 4 hot search.
        adapter = new CommMultiTypeAdapter();
        //adapterData做了那些类型的数据处理
        adapter.register(CampusGroup.class)
                .to(new DiscoverBannerBinder()
                ,new DiscoverColumnBinder(),new CampusGroupBinder()
                ,new DiscoverHotSearchBinder()
                )
                .withClassLinker(new ClassLinker<CampusGroup>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<CampusGroup, ?>> index(int i, @NonNull CampusGroup simpleSummary) {
                        if (simpleSummary.discoverType == 1) {
                            return DiscoverBannerBinder.class;
                        } else if (simpleSummary.discoverType == 2) {
                            return DiscoverColumnBinder.class;
                        } else if (simpleSummary.discoverType == 3) {
                            return CampusGroupBinder.class;
                        } else if (simpleSummary.discoverType == 4) {
                            return DiscoverHotSearchBinder.class;
                        }
                        return null;
                    }
                });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(requireActivity()));
    }




    /**
     * Entries that are missing or empty leave their field unchanged; the list is rebuilt even when
     * there is no cache.
     */
    private void loadCache(){
        String cacheInfo = KvStore.getMultiProcess().getString("DISCOVER_HISTORY");
        if (!TextUtils.isEmpty(cacheInfo)){
            discoverData = GsonUtils.fromJson(cacheInfo,S2cDiscover.class);
        }

        String cacheInfo1 = KvStore.getMultiProcess().getString("DISCOVER_HISTORY_HOT");
        if (!TextUtils.isEmpty(cacheInfo1)){
            hotSearches = GsonUtils.fromJson(cacheInfo1, new TypeToken<List<S2cHotSearch>>(){}.getType());
        }

        refreshItems();
    }

    // 按显示顺序组装列表数据
    private void refreshItems() {

        // The list is rebuilt from scratch on each call, in this order: banners (1), tabs (2),
        // circles (3), hot searches (4). Each row is added only when its list is non-null and
        // non-empty. With cached banners and circles but no tabs or hot searches, the items are
        // [type 1, type 3].
        List<CampusGroup> adapterData = new ArrayList<>();

        if (discoverData != null){

            //轮播图处理
            List<DisCoverBannerBean> discoverBannerList = discoverData.getBannerList();
            if (discoverBannerList != null && !discoverBannerList.isEmpty()) {
                adapterData.add(new CampusGroup(1, discoverBannerList));
            }


            //入口处理
            List<DisCoverTabBean> discoverTabList = discoverData.getTabList();
            if (discoverTabList != null && !discoverTabList.isEmpty()) {

                // When the server sends exactly one tab, a fixed second tab built from a name, an
                // icon and a page id is appended, so the entrance row shows two entries. The
                // append mutates the list held by discoverData. Later rebuilds see size 2 and add
                // nothing more, and the discover callback then caches the two-tab list.
                if (discoverTabList.size() == 1) {
                    DisCoverTabBean bean = new DisCoverTabBean();
                    bean.setTabName("闪聊");
                    bean.setTabIcon("https://assets.example/picture/e6152e5ca880449ab43e9b066b461c5a.png");
                    CommonParameter commonParameter = new CommonParameter();
                    commonParameter.setPageId("30010");
                    bean.setJumpParameter(commonParameter);
                    discoverTabList.add(bean);
                }

                adapterData.add(new CampusGroup(2, discoverTabList));
            }

            //圈子处理
            List<CircleBean> circleBeans = discoverData.getCircleList();
            if (circleBeans != null && !circleBeans.isEmpty()) {
                // The circles row carries a fixed title string as its third constructor argument.
                adapterData.add(new CampusGroup(3, circleBeans, "热门圈子"));
            }
        }

        //热门搜索处理
        if (hotSearches != null && !hotSearches.isEmpty()){
            adapterData.add(new CampusGroup(4,hotSearches));
        }

        if (!adapterData.isEmpty()){
            adapter.setItems(adapterData);
            recyclerView.setVisibility(View.VISIBLE);
            // Calling showContent after setItems switches the status view back from a previous
            // error.
            pageStatusView.showContent();
        }else{
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return DiscoverLayouts.fragment_home_discover;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The layout must supply a LinearLayout under this id or the cast fails; the same view is
        // the search click target.
        contentLayout = (LinearLayout) findView(DiscoverIds.header_layout);
        applyStatusBarPadding(contentLayout);

        pageStatusView = (BFSPageStatusView) findView(DiscoverIds.page_status_view);

        refreshLayout = (SmartRefreshLayout) findView(DiscoverIds.refresh_layout);
        recyclerView = (RecyclerView) findView(DiscoverIds.recycler_view);

        initAdapter();
    }

    @Override
    protected void loadData() {
        // Cached rows are rendered before the refresh animation starts, so they stay visible while
        // the requests run.
        loadCache();
        // The autoRefresh(...) call is made whether or not a cache was found. No request is issued directly
        // here.
        refreshLayout.autoRefresh(100, 500, 1.5f, false);
    }

    @Override
    public void registerListener() {
        super.registerListener();

        // The whole header is clickable and goes straight to search, with no login check in this
        // class.
        ClickUtils.setClickListener(contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.getInstance().builderFor(getActivity()).navigate("/search/home");
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Both pull-to-refresh and the automatic refresh from loadData land here; each
                // response rebuilds the list on its own.
                requestDiscover();
                requestHotSearch();
            }
        });
    }
}
