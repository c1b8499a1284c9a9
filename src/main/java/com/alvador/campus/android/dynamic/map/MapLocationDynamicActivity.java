/*
 * Shows a map centred on one location, with a draggable bottom sheet listing dynamics fetched in
 * pages for that place. initParams parses the location from jsonStr; initView, called before
 * mapView is first used, wires the views, the bottom sheet and the list; onCreate then starts the
 * map and draws the marker, and bindData loads the first page. Paging state (page, lastIndex,
 * highScore, lastPage) is shared between loadDynamics and the scroll listener. The scroll listener
 * asks for the next page when the last row is fully visible, or appends a footer once lastPage is
 * set. MapView lifecycle calls are forwarded from the activity's own callbacks.
 */
package com.alvador.campus.android.dynamic.map;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.alvador.campus.android.bean.bean.dynamic.LocationBean;
import com.alvador.campus.android.bean.s2c.S2cDynamicList;
import com.alvador.campus.android.binder.card.NoMoreDataFootBinder;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.ParseUtils;
import com.alvador.campus.android.utils.StatusBarUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.AppLogger;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.constants.IdRes;
import app.constants.FeedLayouts;
import app.dynamic.api.DynamicRequests;
import app.feed.ui.DynamicFeedHelper;
import app.net.callback.CommonResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;
import me.jessyan.autosize.utils.ScreenUtils;

@Route(path = "/dynamic/map/location")
public class MapLocationDynamicActivity extends BaseBFSActivity {
    private LinearLayout bottomSheet;
    private MapView mapView;
    private FrameLayout titleBarLayout;
    private ImageView mapBackButton;
    private ImageView listBackButton;
    private RecyclerView recyclerView;
    private TextView addressView;
    private CommMultiTypeAdapter adapter;

    /**
     * Taken from mapView in setupMap; finish checks it for null because setupMap may not have run.
     */
    private AMap aMap;
    /**
     * Screen point the map centre is pinned to, computed in setupMap.
     */
    private int centerX;
    private int centerY;

    private LocationBean location;   // 地图经纬度
    /**
     * Next page to request; reset to 1 on a first load and incremented only after a non-empty
     * response.
     */
    private int page;   // 列表分页
    private String lastIndex;   // 列表动态id
    /**
     * Set from each response; the scroll listener reads it to choose between a footer and another
     * request.
     */
    private boolean lastPage;
    private String highScore;
    private int lastVisiblePosition;    // 列表当前可见项
    /**
     * Once false, the scroll listener does nothing more, so at most one footer is added by that
     * path.
     */
    private boolean loadMore = true;    // 是否可以加载更多

    /**
     * Screen height plus status bar height, the largest height adjustSheetHeight lets the sheet
     * keep.
     */
    private int expandedHeight;

    /**
     * Empty input gives (0, 0). Otherwise each part goes through ParseUtils.parseDouble with 0.0
     * as its default, so "abc" becomes 0.0. If building the LatLng throws, the exception is logged
     * and null is returned instead of the origin.
     */
    public static LatLng parseLatLng(String lat, String lng) {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return new LatLng(0, 0);
        }

        LatLng latLng = null;
        try {
            double latDouble = ParseUtils.parseDouble(lat, 0.0);
            double lngDouble = ParseUtils.parseDouble(lng, 0.0);
            latLng = new LatLng(latDouble, lngDouble);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return latLng;
    }

    private void setupBottomSheet() {
        int windowHeight = DensityUtils.getScreenHeight(this);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        expandedHeight = windowHeight + statusBarHeight;
        bottomSheet = findViewById(IdRes.bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // The sheet peeks at 60% of the window height (a 2000 px screen gives 1200 px), leaving
        // the top of the map visible.
        behavior.setPeekHeight((int) (windowHeight * 0.6));
        // When fully expanded, the sheet stops 44 dp below the top of the screen.
        behavior.setExpandedOffset(DensityUtils.dp2px(44f));
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The height is adjusted only while the sheet settles, not on every slide step.
                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    adjustSheetHeight(bottomSheet);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float offset) {
                // Above half expanded, the title bar fades in with alpha equal to the offset, and
                // any offset above 0.7 is snapped to 1. So 0.6 gives alpha 0.6 with the address
                // hidden, and 0.8 gives full alpha with the address shown. At 0.5 or below, the
                // title bar is hidden and the map back button is shown instead.
                if (offset > 0.5) {
                    if (offset > 0.7) {
                        offset = 1;
                    }
                    titleBarLayout.setVisibility(View.VISIBLE);
                    mapBackButton.setVisibility(View.GONE);
                    titleBarLayout.setAlpha(offset);
                    if (offset == 1) {
                        addressView.setVisibility(View.VISIBLE);
                    } else {
                        addressView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    titleBarLayout.setVisibility(View.GONE);
                    mapBackButton.setVisibility(View.VISIBLE);
                    titleBarLayout.setAlpha(0);
                }
            }
        });
    }

    private void setupRecyclerView() {
        recyclerView = findViewById(IdRes.dynamic_list);
        adapter = new CommMultiTypeAdapter();
        DynamicFeedHelper.bindAdapter(adapter);
        // String items render through NoMoreDataFootBinder, which is how the footer strings added
        // by loadDynamics and the scroll listener show up.
        adapter.register(String.class, new NoMoreDataFootBinder());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(this));
    }

    private void setupMap() {
        aMap = mapView.getMap();    // 初始化地图对象
        aMap.setTrafficEnabled(false);
        CustomMapStyleOptions options = new CustomMapStyleOptions();
        AssetManager assetManager1 = getResources().getAssets();
        // If either style asset fails to open or read, the exception is logged and the remaining
        // option setters are skipped. setCustomMapStyle below still runs with whatever was set.
        try {
            byte[] style;
            try (InputStream styleIn = assetManager1.open("dynamic_style.data")) {
                style = readStream(styleIn);
            }
            options.setStyleData(style);
            byte[] styleExtra;
            try (InputStream styleExtraIn = assetManager1.open("dynamic_style_extra.data")) {
                styleExtra = readStream(styleExtraIn);
            }
            options.setStyleExtraData(styleExtra);
            options.setEnable(true);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        aMap.setCustomMapStyle(options);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The map centre is pinned at half the screen width and 30% of the height, e.g. (540, 600)
        // on a 1080x2000 screen. This keeps the marker in the upper part of the screen, which the
        // peeked sheet does not cover.
        centerX = ScreenUtils.getScreenSize(this)[0] / 2;
        centerY = (int) (ScreenUtils.getScreenSize(this)[1] * 0.3f);

        // With no location, the map keeps its default camera and no marker is drawn.
        if (location != null) {
            // parseLatLng can return null here when parsing throws.
            LatLng latLng = parseLatLng(location.getLatitude(), location.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            // The marker icon is rendered from an inflated layout showing the address text.
            View view = LayoutInflater.from(this).inflate(FeedLayouts.map_marker, null);
            ((TextView) view.findViewById(IdRes.marker_address)).setText(location.getAddress());
            Marker marker = aMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromView(view))
                    .draggable(false));
            marker.setClickable(true);
            aMap.setPointToCenter(centerX, centerY);
        }
    }

    /**
     * When first is true, the paging cursors are reset before building the request; highScore is
     * left as it was. requestPage records which page this call asked for.
     */
    private void loadDynamics(boolean first) {
        if (first) {
            page = 1;
            lastIndex = null;
            lastPage = true;
        }
        final int requestPage = page;
        Map<String, String> params = new ArrayMap<>();
        params.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(lastIndex)) {
            params.put("lastIndex", lastIndex);
        }
        if (!TextUtils.isEmpty(highScore)) {
            params.put("highScore", highScore);
        }
        // Coordinates are sent only when both are non-empty.
        if (location != null && !TextUtils.isEmpty(location.getLatitude()) && !TextUtils.isEmpty(location.getLongitude())) {
            params.put("latitude", location.getLatitude());
            params.put("longitude", location.getLongitude());
        }
        DynamicRequests.loadDynamicList(params, new CommonResultCallback<S2cDynamicList>(first) {
            @Override
            protected void onResult(S2cDynamicList result) {
                // A later-page response is dropped if page has moved on since it was requested,
                // e.g. when another request already succeeded and incremented it.
                if (!first && requestPage != page) {
                    return;
                }
                // An empty first page hides the whole bottom sheet, while an empty later page only
                // shows a toast.
                if (result == null || result.getRecords() == null || result.getRecords().isEmpty()) {
                    if (first) {
                        bottomSheet.setVisibility(View.GONE);
                    } else {
                        ToastUtils.showText("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                    }
                    return;
                }
                lastIndex = result.getLastIndex();
                lastPage = result.isLastPage();
                highScore = result.getHighScore();
                page += 1;
                if (first) {
                    adapter.setItems(result.getRecords());
                    // A first page with fewer than 10 records (say 7) gets the footer string at
                    // once and stops further loading.
                    if (result.getRecords().size() < 10) {
                        adapter.addItem("\u6ca1\u6709\u66f4\u591a\u52a8\u6001\u4e86~");
                        loadMore = false;
                    }
                } else {
                    adapter.addItems(result.getRecords());
                }
            }
        });
    }

    /**
     * Acts only when the sheet is taller than expandedHeight, e.g. 2300 against 2080 is cut to
     * 2080; shorter sheets are left alone. The new layout params are posted, so they apply after
     * the current pass instead of during the settle callback.
     */
    private void adjustSheetHeight(View sheet) {
        if (sheet.getHeight() != expandedHeight) {
            final ViewGroup.LayoutParams params = sheet.getLayoutParams();
            if (sheet.getHeight() >= expandedHeight) {
                params.height = expandedHeight;
                sheet.post(new Runnable() {
                    @Override
                    public void run() {
                        sheet.setLayoutParams(params);
                    }
                });
            }
        }
    }

    /**
     * Copies the stream in 4 KB chunks until read returns -1. It does not close the stream; the
     * callers' try-with-resources blocks do that.
     */
    public byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 4];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        return outStream.toByteArray();
    }

    @Override
    public void bindData() {
        super.bindData();
        // Every entry into bindData starts again from page 1.
        loadDynamics(true);
    }

    @Override
    public void finish() {
        super.finish();
        if (aMap != null) {
            // Removes the marker and other overlays once the activity finishes.
            aMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return FeedLayouts.activity_map_location_dynamic;
    }

    @Override
    public void initParams() {
        super.initParams();
        // location stays null when jsonStr is empty, which turns off the marker and the coordinate
        // parameters later.
        if(!TextUtils.isEmpty(jsonStr)){
            location = GsonUtils.fromJson(jsonStr, LocationBean.class);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mapView = findViewById(IdRes.map_view);
        mapBackButton = findViewById(IdRes.map_back);
        titleBarLayout = findViewById(IdRes.title_bar);
        listBackButton = findViewById(IdRes.list_back);
        addressView = findViewById(IdRes.address);
        if (location != null && !TextUtils.isEmpty(location.getAddress())) {
            addressView.setText(location.getAddress());
        }

        // The title bar is sized with the status bar height, to match the expandedHeight sum used
        // by the sheet.
        setStatusBarHeight(titleBarLayout);
        setupBottomSheet();
        setupRecyclerView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView must already be assigned by initView during super.onCreate, and it must receive
        // onCreate before setupMap uses getMap.
        mapView.onCreate(savedInstanceState);
        setupMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map saves its own state into the same bundle.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        ClickUtils.setClickListener(mapBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ClickUtils.setClickListener(listBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!loadMore) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // 当不滚动时
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When scrolling stops with the last item fully visible, e.g. position 19
                        // of 20 items, the listener either adds the footer (when lastPage is set)
                        // or requests the next page. The child count check keeps an empty list
                        // from triggering this.
                        if (layoutManager.getChildCount() > 0 && lastVisiblePosition >= layoutManager.getItemCount() - 1) {
                            if (lastPage) {
                                adapter.addItem("\u6ca1\u6709\u66f4\u591a\u52a8\u6001\u4e86~");
                                loadMore = false;
                            } else {
                                loadDynamics(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // This value is -1 when no item is completely visible, so the idle check above
                    // then fails.
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                }
            }
        });
    }
}
