/*
 * Builds the discover tab as a pull-to-refresh RecyclerView whose rows are all CampusGroup items,
 * each routed to a binder by its discoverType. Two independent requests, one for discover data and
 * one for hot searches, each put their result in a field and rebuild the whole list through
 * refreshItems. When the result is non-null, they also save it as JSON in the multi-process
 * KvStore. loadData first restores those two JSON entries, so earlier content shows before any
 * response arrives. initView must run before loadData and before any refresh fires, because both
 * use the views and adapter it assigns.
 */
package com.alvador.campus.android.discover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.CampusGroup;
import com.alvador.campus.android.bean.bean.discover.DisCoverBannerBean;
import com.alvador.campus.android.bean.s2c.S2cDiscover;
import com.alvador.campus.android.bean.s2c.S2cHotSearch;
import com.alvador.campus.android.binder.card.CampusGroupBinder;
import com.alvador.campus.android.common.fragment.BaseLazyFragment;
import com.alvador.campus.android.common.widget.BFSPageStatusView;
import com.alvador.campus.android.discover.binder.DiscoverBannerBinder;
import com.alvador.campus.android.discover.binder.DiscoverColumnBinder;
import com.alvador.campus.android.discover.binder.DiscoverEntranceBinder;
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
import app.user.session.UserSession;
import app.router.RouteNavigator;
import app.api.ApiHub;
import app.net.callback.CommonResultCallback;

/**
 * 发现界面
 */
public class HomeDiscoverFragment extends BaseLazyFragment {

    private FrameLayout contentLayout;

    private ImageView searchIcon;
    private BFSPageStatusView pageStatusView;


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private CommMultiTypeAdapter adapter;

    /**
     * Latest discover and hot-search payloads, from the cache or the network; refreshItems reads
     * both. A null network result still replaces its field, which drops that section from the next
     * rebuild, but it is not written to the cache.
     */
    private S2cDiscover discoverData;
    private List<S2cHotSearch> hotSearches;

    private void requestDiscover(){
        ApiHub.getDynamicApi().getDiscover().enqueue(new CommonResultCallback<S2cDiscover>(false, false) {
            @Override
            protected void onResult(S2cDiscover result) {
                discoverData = result;
                refreshItems();

                // Only non-null payloads are saved, so the cache keeps the last payload actually
                // received.
                if (result != null){
                    KvStore.getMultiProcess().putString("DISCOVER_HISTORY",GsonUtils.toJson(result));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Both requests end the refresh indicator in onFinish, so it stops when whichever
                // of the two finishes first, while the other may still update the list afterwards.
                refreshLayout.finishRefresh();
            }

            @Override
            protected void onRequestError(int code, String message) {
                super.onRequestError(code, message);
                // The error text puts the code and the message on two lines, so 404 and "Not
                // Found" give "404\nNot Found". The list is hidden even when cached rows were
                // showing, and a later successful rebuild shows it again.
                pageStatusView.showError(code + "\n" + message);
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    private void requestHotSearch(){
        // This callback does not override onRequestError, so this class neither hides the list nor
        // shows an error when only the hot-search request fails.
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

    /**
     * Every row is a CampusGroup, so all five binders are registered for that one class and the
     * ClassLinker below picks one per item.
     */
    private void  initAdapter(){
        adapter = new CommMultiTypeAdapter();
        //adapterData做了那些类型的数据处理
        adapter.register(CampusGroup.class)
                .to(new DiscoverBannerBinder()
                        ,new DiscoverEntranceBinder()
                        ,new DiscoverColumnBinder()
                ,new CampusGroupBinder()
                ,new DiscoverHotSearchBinder()
                )
                .withClassLinker(new ClassLinker<CampusGroup>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<CampusGroup, ?>> index(int i, @NonNull CampusGroup simpleSummary) {
                        // discoverType mapping: 0 entrance, 1 banner, 2 column, 3
                        // CampusGroupBinder, 4 hot search. The numbers refreshItems assigns must
                        // match these branches.
                        if (simpleSummary.discoverType == 1) {
                            return DiscoverBannerBinder.class;
                        } else if (simpleSummary.discoverType == 2) {
                            return DiscoverColumnBinder.class;
                        } else if (simpleSummary.discoverType == 3) {
                            return CampusGroupBinder.class;
                        } else if (simpleSummary.discoverType == 4) {
                            return DiscoverHotSearchBinder.class;
                        }else if (simpleSummary.discoverType == 0) {
                            return DiscoverEntranceBinder.class;
                        }
                        return null;
                    }
                });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(requireActivity()));
    }

    public static Fragment newInstance() {
        return new HomeDiscoverFragment();
    }

    /**
     * A missing or empty entry is skipped and leaves its field unchanged; refreshItems runs even
     * when nothing was cached.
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

        // The list is rebuilt from scratch on each call. The type-0 row comes first and is added
        // unconditionally, then the hot-search row if that list is non-empty, then the banner row
        // if discoverData has a non-empty banner list. With no cache, no hot searches and three
        // banners, the items are [type 0, type 1].
        List<CampusGroup> adapterData = new ArrayList<>();

        //搜索框处理
        adapterData.add(new CampusGroup(0));

        //热门搜索处理
        if (hotSearches != null && !hotSearches.isEmpty()){
            adapterData.add(new CampusGroup(4,hotSearches));
        }

        if (discoverData != null){

            //轮播图处理
            List<DisCoverBannerBean> discoverBannerList = discoverData.getBannerList();
            if (discoverBannerList != null && !discoverBannerList.isEmpty()) {
                adapterData.add(new CampusGroup(1, discoverBannerList));
            }
        }


        if (!adapterData.isEmpty()){
            adapter.setItems(adapterData);
            recyclerView.setVisibility(View.VISIBLE);
            // Calling showContent after setItems switches the status view back from an error, so a
            // later successful response or cache rebuild recovers the page.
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

        // The layout must supply a FrameLayout under this id or the cast fails.
        contentLayout = (FrameLayout) findView(DiscoverIds.header_layout);
        applyStatusBarPadding(contentLayout);

        searchIcon = (ImageView) findView(DiscoverIds.search_icon);

        pageStatusView = (BFSPageStatusView) findView(DiscoverIds.page_status_view);

        refreshLayout = (SmartRefreshLayout) findView(DiscoverIds.refresh_layout);
        recyclerView = (RecyclerView) findView(DiscoverIds.recycler_view);

        // initAdapter uses recyclerView, so it must follow the lookups above.
        initAdapter();
    }

    @Override
    protected void loadData() {
        // Cached data is shown first. Only when a discover payload was cached are both requests
        // issued directly; otherwise the refresh layout's autoRefresh(...) call is used instead.
        loadCache();
        if (discoverData != null){
            requestDiscover();
            requestHotSearch();
        }else {
            // With animationOnly false, SmartRefreshLayout plays the pull animation after a 100 ms
            // delay and then calls the OnRefreshListener set in registerListener, which is what
            // issues both requests.
            refreshLayout.autoRefresh(100, 500, 1.5f, false);
        }
    }

    @Override
    public void registerListener() {
        super.registerListener();

        ClickUtils.setClickListener(searchIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when requireLogin returns true; otherwise the click does
                // nothing further here.
                if (UserSession.requireLogin()) {
                    RouteNavigator.getInstance().builderFor(getActivity()).navigate("/search/home");
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The two requests are enqueued independently, and each response rebuilds the list
                // on its own as it arrives.
                requestDiscover();
                requestHotSearch();
            }
        });
    }
}
