/*
 * Builds the logged-in user's center page: a RecyclerView of header cards above a three-tab
 * ViewPager of dynamic, liked and collected fragments. loadData first replays the user center
 * cached in UserSession when nothing is cached locally, then requests the user center and the
 * frequent visitors from the API. Each result goes through putData into dataCache, keyed by card
 * class. refreshItems then rebuilds the card list in a fixed order and hands it to the
 * DiffMultiTypeAdapter. The tab pager is built on the first user-center result, and resetContent
 * tears everything down when the user is logged out or the data is null. An AppBarLayout offset
 * listener switches the toolbar icons, background alpha and status bar style as the header
 * scrolls.
 */
package com.alvador.campus.android.user.home;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.alvador.campus.android.base.adapter.BaseViewPagerAdapter;
import com.alvador.campus.android.bean.bean.VisitorInfo;
import com.alvador.campus.android.bean.bean.usercenter.UserCenterBinderTagBean;
import com.alvador.campus.android.bean.bean.usercenter.UserCenterCircleBean;
import com.alvador.campus.android.bean.bean.usercenter.UserCenterClassCardBean;
import com.alvador.campus.android.bean.s2c.S2cMineUserCenter;
import com.alvador.campus.android.binder.card.user.MineUserCenterBinder;
import com.alvador.campus.android.binder.card.user.UserCenterAddCircleBinder;
import com.alvador.campus.android.binder.card.user.UserCenterClassCardBinder;
import com.alvador.campus.android.binder.card.user.UserTagBinder;
import com.alvador.campus.android.common.event.UpdateUserInfoEvent;
import com.alvador.campus.android.common.fragment.BaseLazyFragment;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.user.entity.MineInfoCellSchoolEntity;
import com.alvador.campus.android.user.entity.MineInfoCellVipEntity;
import com.alvador.campus.android.user.entity.MineInfoCellVisitEntity;
import com.alvador.campus.android.user.home.item.MineInfoCellSchoolBinder;
import com.alvador.campus.android.user.home.item.MineInfoCellVipBinder;
import com.alvador.campus.android.user.home.item.MineInfoCellVisitBinder;
import com.alvador.campus.android.user.home.tabs.MineUCCollectDynamicFragment;
import com.alvador.campus.android.user.home.tabs.MineUCDynamicFragment;
import com.alvador.campus.android.user.home.tabs.MineUCLikeDynamicFragment;
import com.alvador.campus.android.user.util.MineCenterTopListDiffUtilItemCallback;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.StatusBarUtils;
import com.google.android.material.appbar.AppBarLayout;

import app.router.RouteNavigator;
import app.user.session.UserSession;
import lib.campus.base.kit.common.theme.ThemeColors;
import lib.campus.base.kit.mine.R_drawable;
import lib.campus.base.kit.mine.R_id;
import lib.campus.base.kit.mine.R_layout;
import com.alvador.campus.android.partner.adapter.TabTitleAdapter;
import app.api.ApiHub;
import app.net.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.diffmultitype.DiffMultiTypeAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMineFragment extends BaseLazyFragment {
    /**
     * Created in initAdapter during initView, and dereferenced by clearItems and refreshItems.
     * Loading or reset paths must therefore not run before initView.
     */
    private DiffMultiTypeAdapter adapter;
    private Toolbar toolbar;
    /**
     * Raw map from a card's Class to its data object, holding one entry per type, so a later put
     * of the same type replaces the earlier card. Entries are only removed all at once by
     * clearItems.
     */
    private Map dataCache = new ArrayMap();
    private RecyclerView recyclerView;
    private ImageView settingIcon;
    private ImageView topLeftIcon;
    private ImageView topRightIcon;
    /**
     * 193dp converted to pixels. The offset listener compares toolbar height minus the
     * AppBarLayout offset against it to pick the light or dark toolbar look.
     */
    private int offsetThreshold = DensityUtils.dp2px(193.0f);
    /**
     * Remembers which status bar style was last applied. The offset listener calls StatusBarUtils
     * only when the style flips, and setUserVisibleHint reapplies it.
     */
    private boolean statusBarLight = true;

    private MagicIndicator magicIndicator;   // 滑动导航UI控件
    private ViewPager viewPager;             // ViewPager：核心控件
    private List<Fragment> pageFragments;    // 分页容器
    private FrameLayout loadingLayout;       // 加载UI

    public static Fragment newInstance() {
        return new HomeMineFragment();
    }

    /**
     * 设置无登录状态OR加载数据时的Loading UI可见性
     */
    private void setLoadingVisible(boolean visible) {
        loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 释放所有子内容UI
     * 并在UI上显示Loading UI
     */
    private void resetContent() {
        // Cards are cleared first, then the child page fragments are removed, so only the Loading
        // UI stays visible.
        setLoadingVisible(true);
        clearItems();   // 顶部内容
        if (viewPager != null) {
            if (pageFragments != null) {
                // 将原有分页释放
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                for (Fragment fragment : pageFragments) {
                    fragmentTransaction.remove(fragment);
                }
                // Runs the removals immediately, even after state is saved, so the old pages are
                // gone from the child FragmentManager before the adapter is detached and the list
                // cleared.
                fragmentTransaction.commitNowAllowingStateLoss();
                viewPager.setAdapter(null);
                pageFragments.clear();
            }
            // 释放UI控件
            magicIndicator = null;
            viewPager = null;
        }
    }

    private void refreshItems() {
        // With an empty cache the adapter is left as is, which is why clearItems sets an empty
        // list itself.
        if (dataCache.isEmpty()) {
            return;
        }
        // Order of cards: user center, school, class card, tags, visitors, circle; absent entries
        // are skipped.
        List items = new ArrayList(dataCache.size());
        // 个人中心——顶端1
        S2cMineUserCenter userCenter = (S2cMineUserCenter) dataCache.get(S2cMineUserCenter.class);
        if (userCenter != null) {
            items.add(userCenter);
        }
        // 个人中心——选中学校——2
        Object school = dataCache.get(MineInfoCellSchoolEntity.class);
        if (school != null) {
            items.add(school);
        }
        // 课程表——3
        UserCenterClassCardBean classCardBean = (UserCenterClassCardBean) dataCache.get(UserCenterClassCardBean.class);
        if (classCardBean != null) {
            items.add(classCardBean);
        } else {
            items.add(new UserCenterClassCardBean(
                    UserSession.getUserInfo()
            ));
        }
        // 标签——4
        Object tags = dataCache.get(UserCenterBinderTagBean.class);
        if (tags != null) {
            items.add(tags);
        }
        // 访客——5
        Object visits = dataCache.get(MineInfoCellVisitEntity.class);
        if (visits != null) {
            items.add(visits);
        }
        // 圈子——6
        Object circle = dataCache.get(UserCenterCircleBean.class);
        if (circle != null) {
            items.add(circle);
        }

        adapter.setItems(items);
    }

    /**
     * type is the cache key. Passing false lets several puts share one rebuild, as
     * onUserCenterLoaded does before its final school put.
     */
    private void putData(Class type, Object data, boolean refreshItemsNow) {
        dataCache.put(type, data);
        if (refreshItemsNow) {
            refreshItems();
        }
    }

    private void clearItems() {
        if (!dataCache.isEmpty()) {
            dataCache.clear();
        }
        // Sets an empty list directly because refreshItems returns early on an empty cache and
        // would leave the old cards on screen.
        adapter.setItems(new ArrayList());
    }

    private void onVisitorsLoaded(List<VisitorInfo> visitorInfos) {
        // A null or empty result leaves any earlier visitor card in the cache; only a non-empty
        // list replaces it and rebuilds at once.
        if (visitorInfos != null && !visitorInfos.isEmpty()) {
            MineInfoCellVisitEntity visitEntity = new MineInfoCellVisitEntity();
            visitEntity.setCommVisitorList(visitorInfos);
            putData(MineInfoCellVisitEntity.class, visitEntity, true);
        }
    }

    /**
     * Null data means the page is reset to Loading. Otherwise the user info is saved to the
     * session and every card but the school is stored without a refresh, so the one rebuild at the
     * end shows them all.
     */
    private void onUserCenterLoaded(S2cMineUserCenter s2cMineUserCenter) {
        if (s2cMineUserCenter != null) {
            // 个人信息内容更新
            UserSession.saveUserInfo(s2cMineUserCenter.getUserInfo());

            putData(S2cMineUserCenter.class, s2cMineUserCenter, false);

            // The VIP cell is stored only when user info exists and its member state is false; an
            // entry stored earlier stays if membership later turns true.
            if (s2cMineUserCenter.getUserInfo() != null && !s2cMineUserCenter.getUserInfo().isMemberState()) {
                MineInfoCellVipEntity infoCellVipEntity = new MineInfoCellVipEntity();
                putData(MineInfoCellVipEntity.class, infoCellVipEntity, false);
            }

            // Created on every load, even if the anonymous info and default school are null, so
            // the school card is always in the rebuilt list.
            MineInfoCellSchoolEntity school = new MineInfoCellSchoolEntity();
            // 默认学校信息
            school.setAnonymousInfo(s2cMineUserCenter.getAnonymousInfo());
            school.setSchool(s2cMineUserCenter.getDefaultSchool());

            // Only a non-empty circle list is stored; a response without circles keeps the
            // previously cached circle card.
            if (s2cMineUserCenter.getCircle() != null && s2cMineUserCenter.getCircle().size() > 0) {
                UserCenterCircleBean circleBean = new UserCenterCircleBean();
                circleBean.setList(s2cMineUserCenter.getCircle());
                putData(UserCenterCircleBean.class, circleBean, false);
            }

            if (s2cMineUserCenter.getUserInfo() != null && s2cMineUserCenter.getUserInfo().getLabel() != null
                    && !s2cMineUserCenter.getUserInfo().getLabel().isEmpty()) {
                // Same effect as putData with refresh off; it is also stored only for a non-empty
                // label list, so old tags survive an empty one.
                dataCache.put(UserCenterBinderTagBean.class,
                        new UserCenterBinderTagBean(s2cMineUserCenter.getUserInfo().getLabel()));
            }
            // This put rebuilds the list, with the circle and tag entries stored above.
            putData(MineInfoCellSchoolEntity.class, school, true);

            // 若导航控件尚未初始化
            if (magicIndicator == null) {
                // 加载分页区域UI、内容
                setupViewPager();
            }
        } else {
            // Reached when the user center arrives as null, including the session replay path.
            resetContent();
        }
    }

    /**
     * i is the AppBarLayout vertical offset, zero when expanded and negative when scrolled up, so
     * vh = h - i grows as the header collapses. At or beyond threshold + h neither branch runs and
     * the last look stays.
     */
    private void setupOffsetListener() {
        ((AppBarLayout) findView(R_id.app_bar_layout))
                .addOnOffsetChangedListener(
                        new AppBarLayout.OnOffsetChangedListener() {
                                @Override
                                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                                    int h = toolbar.getHeight();
                                    int vh = h - i;
                                    // Example with h = 150 and a threshold of 579: i = -200 gives
                                    // vh = 350, which is below 579, so the light icons and a fully
                                    // transparent toolbar are used.
                                    if (vh < HomeMineFragment.this.offsetThreshold) {
                                        HomeMineFragment.this.topLeftIcon.setImageResource(R_drawable.ic_top_left_light);
                                        HomeMineFragment.this.topRightIcon.setImageResource(R_drawable.ic_top_right_light);
                                        HomeMineFragment.this.toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                                        // The flag avoids calling StatusBarUtils on every scroll
                                        // frame; it only switches when the style changes.
                                        if (!HomeMineFragment.this.statusBarLight) {
                                            HomeMineFragment.this.statusBarLight = true;
                                            StatusBarUtils.applyTransparentStyle(HomeMineFragment.this.getActivity());
                                        }
                                    } else if (vh < HomeMineFragment.this.offsetThreshold + h) {
                                        HomeMineFragment.this.topLeftIcon.setImageResource(R_drawable.ic_top_left_dark);
                                        HomeMineFragment.this.topRightIcon.setImageResource(R_drawable.ic_top_right_dark);
                                        HomeMineFragment.this.topRightIcon.setImageTintList(ColorStateList.valueOf(ThemeColors.iconTint));
                                        // Alpha is |i| / threshold clamped to 0..1 and scaled to
                                        // 255. With i = -500 and a threshold of 579: 0.864 * 255 =
                                        // 220.
                                        int alpha = (int) (Math.min(1.0f, Math.max(0.0f, (((float) Math.abs(i)) * 1.0f) / ((float) HomeMineFragment.this.offsetThreshold))) * 255.0f);
                                        // Any value above 150 snaps to fully opaque, so 220
                                        // becomes 255.
                                        if (alpha > 150) {
                                            alpha = 255;
                                        }
                                        HomeMineFragment.this.toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                                        if (HomeMineFragment.this.statusBarLight) {
                                            HomeMineFragment.this.statusBarLight = false;
                                            StatusBarUtils.applyOpaqueStyle(HomeMineFragment.this.getActivity());
                                        }
                                    }
                                }
                         });
    }

    /**
     * Views are looked up on each call because resetContent nulls them. Old pages are released the
     * same way resetContent does before three new fragments are built.
     */
    private void setupViewPager() {
        // 获取UI控件
        magicIndicator = (MagicIndicator) findView(R_id.magic_indicator);
        viewPager = (ViewPager) findView(R_id.view_pager);
        // 若原分页容器中内容非空则释放
        if (pageFragments != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : pageFragments) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commitNowAllowingStateLoss();
            viewPager.setAdapter(null);
            pageFragments.clear();
        }

        // 构建分页容器
        List<Fragment> fragments2 = new ArrayList<>();
        fragments2.add(new MineUCDynamicFragment());      // 动态
        fragments2.add(new MineUCLikeDynamicFragment());  // 点赞
        fragments2.add(new MineUCCollectDynamicFragment()); // 收藏
        pageFragments = fragments2;

        // 绑定分页容器到ViewPager
        viewPager.setOffscreenPageLimit(fragments2.size());
        viewPager.setAdapter(new BaseViewPagerAdapter(getChildFragmentManager(), fragments2));
        viewPager.setOffscreenPageLimit(3);

        // 构造分页导航器UI
        CommonNavigator navigator
                = new CommonNavigator(requireActivity());
        // The title order must match the fragment order above because TabTitleAdapter is given the
        // same ViewPager and maps positions by index; capacity 4 is only an initial size.
        List<String> titles = new ArrayList<>(4);
        titles.add("动态"); // 0
        titles.add("点赞"); // 1
        titles.add("收藏"); // 2
        navigator.setAdapter(new TabTitleAdapter(titles, viewPager));
        // After the navigator is set, ViewPagerHelper.bind keeps the indicator's selection and
        // scrolling in step with the pager.
        magicIndicator.setNavigator(navigator);
        // 关联ViewPager动画
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public int getLayoutId() {
        return R_layout.fragment_home_mine;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Registered here and unregistered in onDestroy, so UpdateUserInfoEvent is received from
        // view setup until the fragment is destroyed.
        EventBus.getDefault().register(this);

        this.toolbar = (Toolbar) findView(R_id.toolbar);
        this.recyclerView = (RecyclerView) findView(R_id.recycler_view);
        ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        this.topLeftIcon = (ImageView) findView(R_id.iv_top_left);
        this.topRightIcon = (ImageView) findView(R_id.iv_top_right);
        this.loadingLayout = (FrameLayout) findView(R_id.fl_loading);
        this.settingIcon = (ImageView) findView(R_id.iv_setting);

        // Both views get status bar padding so the toolbar and Loading UI sit below the
        // translucent status bar.
        applyStatusBarPadding(this.toolbar);
        applyStatusBarPadding(this.loadingLayout);

        // Must follow the view lookups above because the listener reads toolbar and both top
        // icons.
        setupOffsetListener();

        // Runs last because it needs recyclerView.
        initAdapter();
    }

    private void initAdapter() {
        // Every class that refreshItems can place in the list is registered here with its binder.
        adapter = new DiffMultiTypeAdapter(new MineCenterTopListDiffUtilItemCallback());
        adapter.register(S2cMineUserCenter.class, new MineUserCenterBinder(getActivity()));    // 个人信息界面
        adapter.register(MineInfoCellSchoolEntity.class, new MineInfoCellSchoolBinder());  // 二级信息学校
        adapter.register(MineInfoCellVipEntity.class,new MineInfoCellVipBinder()); // VIP
        adapter.register(UserCenterClassCardBean.class,new UserCenterClassCardBinder());
        adapter.register(MineInfoCellVisitEntity.class, new MineInfoCellVisitBinder()); // 访客
        adapter.register(UserCenterCircleBean.class, new UserCenterAddCircleBinder(null)); // 个人圈子
        adapter.register(UserCenterBinderTagBean.class, new UserTagBinder(true));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(requireActivity()));
    }

    @Override
    protected void loadData() {
        if (UserSession.isLoggedIn()) {
            // The session copy is replayed only when nothing is cached, so cards show before the
            // network answers without overwriting fresher local data.
            if (dataCache.isEmpty()) {
                S2cMineUserCenter userCenter = UserSession.getMineUserCenter();
                if (userCenter != null) {
                    onUserCenterLoaded(userCenter);
                }
            }
            // 远端加载
            ApiHub.getUserApi().getUserCenter().enqueue(
                    new ResultCallback<CommonResponseData<S2cMineUserCenter>, S2cMineUserCenter>(false, true) {
                        @Override
                        protected void onResult(S2cMineUserCenter data) {
                            // A null result is ignored here; passing it on would make
                            // onUserCenterLoaded reset the whole page.
                            if (data != null) {
                                // Saved so the next load with an empty cache can replay it.
                                UserSession.saveMineUserCenter(data); // 保存个人信息到缓存
                                onUserCenterLoaded(data);
                            }
                        }
                    });

            ApiHub.getUserApi().getFrequentVisitors(
            ).enqueue(new ResultCallback<CommonResponseData<List<VisitorInfo>>, List<VisitorInfo>>(false, false) {
                        @Override
                        protected void onResult(List<VisitorInfo> data) {
                            onVisitorsLoaded(data);
                        }
                    });

        } else {
            // When logged out, the page shows only the Loading UI.
            resetContent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 若已登录则允许加载数据
        if (UserSession.isLoggedIn()) {
            // 释放Loading屏
            setLoadingVisible(false);
            // 尝试加载数据
            if (dataLoaded && visibleToUser) {
                loadData();
            }
        } else {
            // Logged out: cards and pages are released and Loading shown.
            resetContent();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserMessageEvent(UpdateUserInfoEvent updateUserInfoEvent) {
        if (updateUserInfoEvent != null && updateUserInfoEvent.getUserCenter() != null) {
            putData(S2cMineUserCenter.class, updateUserInfoEvent.getUserCenter(), true);
        }
    }

    private void openSettingFromIcon(View v) {
        // Navigates to the settings route, the same one openSettingFromMore uses.
        RouteNavigator.getInstance().builderFor(getActivity())
                .navigate("/setting/all");
    }

    private void openSettingFromMore(View v) {
        RouteNavigator.getInstance().builderFor(getActivity())
                .navigate("/setting/all");
    }

    @Override
    public void registerListener() {
        super.registerListener();
        // The top-left icon and the setting icon both open settings, through separate handlers.
        ClickUtils.setClickListener(this.topLeftIcon, this::openSettingFromIcon);
        ClickUtils.setClickListener(this.settingIcon, this::openSettingFromMore);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Repeats the onResume logic when the tab becomes visible; isVisibleToUser is already true
        // inside this branch.
        if (isVisibleToUser) {
            // 若已登录则允许加载数据
            if (UserSession.isLoggedIn()) {
                // 释放Loading屏
                setLoadingVisible(false);
                // 尝试加载数据
                if (dataLoaded && isVisibleToUser) {
                    loadData();
                }
            } else {
                resetContent();
            }

            // 触发状态栏图标更新
            if(statusBarLight){
                StatusBarUtils.applyTransparentStyle(getActivity());
            }else{
                StatusBarUtils.applyOpaqueStyle(getActivity());
            }
        }
    }
}
