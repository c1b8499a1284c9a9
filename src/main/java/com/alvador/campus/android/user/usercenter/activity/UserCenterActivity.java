/*
 * Shows another user's profile page: a list of profile cards, a collapsing toolbar and, below,
 * tabs of that user's posts. `initParams` resolves `encUserNo` first, because `initView` and the
 * adapter binders use it. `bindData` then fetches the profile, and each response or
 * `UpdateUserInfoEvent` goes through `updateUserCenter`. That method fills `cardCache`, rebuilds
 * the list through `refreshItems` and builds the tabs on the first profile that has user info. The
 * app bar offset listener shares `chatVisible` and `cardCache` with that flow, switching between
 * the expanded and collapsed button sets and fading the toolbar in.
 */
package com.alvador.campus.android.user.usercenter.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.base.adapter.BaseViewPagerAdapter;
import com.alvador.campus.android.bean.bean.usercenter.UserCenterBinderTagBean;
import com.alvador.campus.android.bean.bean.usercenter.UserCenterCircleBean;
import com.alvador.campus.android.bean.bean.usercenter.UserCenterClassCardBean;
import com.alvador.campus.android.bean.bean.usercenter.UserSettingBean;
import com.alvador.campus.android.bean.s2c.S2cMineUserCenter;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;
import com.alvador.campus.android.binder.card.user.UserCenterAddCircleBinder;
import com.alvador.campus.android.binder.card.user.UserCenterClassCardBinder;
import com.alvador.campus.android.binder.card.user.UserCenterBinder;
import com.alvador.campus.android.binder.card.user.UserTagBinder;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.event.UpdateUserInfoEvent;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.user.usercenter.fragment.OtherUCCollectionDynamicFragment;
import com.alvador.campus.android.user.usercenter.fragment.OtherUCDynamicFragment;
import com.alvador.campus.android.user.usercenter.fragment.OtherUCLikeDynamicFragment;
import com.alvador.campus.android.user.util.UCTopListDiffUtilItemCallback;
import com.alvador.campus.android.utils.CallbackRegistry;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.StatusBarUtils;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.google.android.material.appbar.AppBarLayout;

import app.router.RouteNavigator;
import app.user.session.UserSession;
import app.api.ApiHub;
import app.net.callback.ResultCallback;
import app.shared.core.lib.user.R;
import com.alvador.campus.android.partner.adapter.TabTitleAdapter;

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
import org.json.JSONObject;

@Route(path = "/user/center/other")
public class UserCenterActivity extends BaseBFSActivity {
    /**
     * Pixel threshold for the app bar offset that separates the expanded look from the collapsed
     * look.
     */
    private int collapseOffset = DensityUtils.dpToPx(193.0F);
    private ImageView backButton;
    private ImageView chatButton;
    private ImageView backButtonCollapsed;
    private ImageView chatButtonCollapsed;
    private TextView titleText;
    private String encUserNo;
    private Toolbar toolbar;
    /**
     * One entry per card type, keyed by the bean class; entries are only added or replaced here,
     * never removed, so a card keeps its last value when a later update carries no data for it.
     */
    private Map cardCache = new ArrayMap<>(4);
    private RecyclerView recyclerView;
    private DiffMultiTypeAdapter adapter;
    private MagicIndicator tabIndicator;
    private ViewPager viewPager;
    /**
     * Tracks the current status bar mode so `StatusBarUtils` is called only on a transition; it
     * starts true to match the expanded layout.
     */
    private boolean statusBarLight = true;
    /**
     * True only when `initView` showed the chat entry and no later update hid it; the app bar
     * listener swaps the chat buttons only while this is set.
     */
    private boolean chatVisible;

    private void onBackClick(final View v) {
        this.finish();
    }

    @Override
    protected boolean isLightMode() {
        return false;
    }

    /**
     * Starts the profile request once the base class reaches its data-binding step.
     */
    @Override
    public void bindData() {
        super.bindData();
        fetchUserCenter();
    }

    /**
     * Requests the profile for `encUserNo` asynchronously and sends the result through
     * `updateUserCenter`, the same path used by update events.
     */
    private void fetchUserCenter() {
        ApiHub.getUserApi().getOtherUserCenter(this.encUserNo).enqueue(new ResultCallback<CommonResponseData<S2cMineUserCenter>, S2cMineUserCenter>() {
            @Override
            protected void onResult(S2cMineUserCenter userCenter) {
                UserCenterActivity.this.updateUserCenter(userCenter);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_center;
    }

    /**
     * `encUserNo` comes from the intent extra, but a non-empty `jsonStr` with an `encUserNo` key
     * overrides it. If parsing fails or the key is absent, the exception is only logged and the
     * extra's value stays.
     */
    @Override
    public void initParams() {
        super.initParams();
        this.encUserNo = this.getIntent().getStringExtra("encUserNo");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject object = new JSONObject(jsonStr);
                encUserNo = object.getString("encUserNo");
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * The chat button is hidden on your own profile or when `CallbackRegistry.filter` accepts the
     * id; only otherwise is it shown and `chatVisible` set.
     */
    @Override
    public void initView(final Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        EventBus.getDefault().register(this);
        this.toolbar = this.findViewById(R.id.toolbar);
        this.backButton = this.findViewById(R.id.iv_back);
        this.chatButton = this.findViewById(R.id.iv_chat);
        this.backButtonCollapsed = this.findViewById(R.id.iv_back_collapsed);
        this.chatButtonCollapsed = this.findViewById(R.id.iv_chat_collapsed);
        this.titleText = this.findViewById(R.id.tv_title);
        this.setStatusBarHeight(this.toolbar);
        if (UserSession.isCurrentUser(this.encUserNo)) {
            this.chatButton.setVisibility(View.INVISIBLE);
        } else {
            CallbackRegistry.StringFilter filter = CallbackRegistry.filter;
            if (filter != null && filter.accept(this.encUserNo)) {
                this.chatButton.setVisibility(View.INVISIBLE);
            } else {
                this.chatButton.setVisibility(View.VISIBLE);
                this.chatVisible = true;
            }
        }

        // Both helpers use views found above; `initRecyclerView` also passes `encUserNo` to a
        // binder, so `initParams` must have run first.
        bindAppBarListener();
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in `initView` so the destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so `updateUserCenter` can touch views directly; events without
     * a user center are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserMessageEvent(UpdateUserInfoEvent event) {
        if (event != null) {
            if (event.getUserCenter() != null) {
                updateUserCenter(event.getUserCenter());
            }
        }
    }

    /**
     * Null input is ignored. For example, another user who is not filtered and whose `isAuth()` is
     * true loses both chat buttons, has `chatVisible` cleared so scrolling never shows them again,
     * and gets no class card entry.
     */
    private void updateUserCenter(S2cMineUserCenter userCenter) {
        if (userCenter != null) {
            boolean shouldHiddenClassCard = false;
            S2cUserInfo userInfo = userCenter.getUserInfo();
            // Certified and official accounts get neither the chat entry nor the class card
            if (userInfo != null) {
                // On your own or a filtered profile the class card is kept whatever the auth
                // flags say.
                CallbackRegistry.StringFilter filter = CallbackRegistry.filter;
                if (!UserSession.isCurrentUser(this.encUserNo) && (filter == null || !filter.accept(this.encUserNo))) {
                    if (userInfo.isAuth() || userInfo.isOfficial()) {
                        this.chatButton.setVisibility(View.INVISIBLE);
                        this.chatButtonCollapsed.setVisibility(View.GONE);
                        this.chatVisible = false;
                        shouldHiddenClassCard = true;
                    }
                }
            }
            // The whole response is the header card; the collapsing title also reads the nickname
            // from this entry.
            this.cardCache.put(S2cMineUserCenter.class, userCenter);
            if (userCenter.getUserInfo() != null) {
                // A tag card is added only when the label list is non-empty; circles below follow
                // the same rule.
                if (userCenter.getUserInfo().getLabel() != null && !userCenter.getUserInfo().getLabel().isEmpty()) {
                    cardCache.put(UserCenterBinderTagBean.class, new UserCenterBinderTagBean(userCenter.getUserInfo().getLabel()));
                }
            }

            if (userCenter.getCircle() != null && userCenter.getCircle().size() > 0) {
                UserCenterCircleBean circleBean = new UserCenterCircleBean();
                circleBean.setList(userCenter.getCircle());
                cardCache.put(UserCenterCircleBean.class, circleBean);
            }

            if (!shouldHiddenClassCard) {
                // Built even when `getUserInfo()` is null, since only the auth check can skip it.
                this.cardCache.put(UserCenterClassCardBean.class, new UserCenterClassCardBean(userCenter.getUserInfo()));
            }

            refreshItems();
            // `tabIndicator` stays null until `initTabs` runs, so the tabs are built once. Later
            // updates never rebuild them even if privacy flags change, and a response without user
            // info postpones them to the next update.
            if (this.tabIndicator == null) {
                if (userCenter.getUserInfo() != null) {
                    initTabs(this.encUserNo, userCenter.getPrivacySetting());
                }
            }
        }
    }

    /**
     * Builds the list in a fixed order: header, class card, tags, circles. The order of the map
     * plays no part, and absent cards are skipped. The list goes to the adapter, which was created
     * with `UCTopListDiffUtilItemCallback`.
     */
    private void refreshItems() {
        List items = new ArrayList(this.cardCache.size());
        Object userCenter = this.cardCache.get(S2cMineUserCenter.class);
        if (userCenter != null) {
            items.add(userCenter);
        }

        Object classBean = this.cardCache.get(UserCenterClassCardBean.class);
        if (classBean != null) {
            items.add(classBean);
        }

        Object tagBean = this.cardCache.get(UserCenterBinderTagBean.class);
        if (tagBean != null) {
            items.add(tagBean);
        }

        Object circleBean = this.cardCache.get(UserCenterCircleBean.class);
        if (circleBean != null) {
            items.add(circleBean);
        }

        this.adapter.setItems(items);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        ClickUtils.setClickListener(this.backButton, v -> this.onBackClick(v));
        ClickUtils.setClickListener(this.backButtonCollapsed, v -> this.onBackClick(v));
        // Chat listeners are attached whenever the filter does not accept the id, including cases
        // where the buttons are hidden. A click routes to the chat contact page with `encUserNo`
        // under the key "user_name".
        CallbackRegistry.StringFilter filter = CallbackRegistry.filter;
        if (filter == null || !filter.accept(this.encUserNo)) {
            View.OnClickListener chatListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteNavigator.getInstance().builderFor(UserCenterActivity.this).putString("user_name", UserCenterActivity.this.encUserNo).navigate("/chat/contact/external/fetch");
                }
            };
            ClickUtils.setClickListener(this.chatButton, chatListener);
            ClickUtils.setClickListener(this.chatButtonCollapsed, chatListener);
        }
    }

    /**
     * `i` is the app bar's vertical offset: 0 when fully expanded, negative as it scrolls up.
     * `offset = toolbarHeight - i` grows with scrolling. For example, with a toolbar of 150 px and
     * `collapseOffset` of 579 px, `i = -200` gives 350 and stays expanded, while `i = -500` gives
     * 650 and enters the collapsed band. At 729 or more, neither branch runs and the last state
     * remains.
     */
    private void bindAppBarListener() {
        AppBarLayout appBarLayout = this.findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                int toolbarHeight = toolbar.getHeight();
                int offset = toolbarHeight - i;
                // Expanded look: light status bar content, the large back and chat buttons, a
                // fully transparent toolbar and no title.
                if (offset < collapseOffset) {
                    if (!statusBarLight) {
                        statusBarLight = true;
                        StatusBarUtils.setLightContent(UserCenterActivity.this);
                    }

                    backButton.setVisibility(View.VISIBLE);
                    backButtonCollapsed.setVisibility(View.GONE);
                    if (chatVisible) {
                        chatButton.setVisibility(View.VISIBLE);
                        chatButtonCollapsed.setVisibility(View.GONE);
                    }
                    // `p` is always 0 here, so the alpha passed below is 0.
                    float p = 0;
                    // 透明色
                    toolbar.setBackgroundColor(Color.argb((int) p, 255, 255, 255));
                    if (titleText.getVisibility() == View.VISIBLE) {
                        titleText.setVisibility(View.GONE);
                    }
                } else if (offset < toolbarHeight + collapseOffset) {
                    if (statusBarLight) {
                        statusBarLight = false;
                        StatusBarUtils.setDarkContent(UserCenterActivity.this);
                    }

                    backButtonCollapsed.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    if (chatVisible) {
                        chatButtonCollapsed.setVisibility(View.VISIBLE);
                        chatButton.setVisibility(View.GONE);
                    }
                    // `p` is the scroll distance as a fraction of `collapseOffset`, clamped to
                    // [0,1]. For example, `i = -500` over 579 gives 0.86, so `g` is 219, which is
                    // above 150 and snaps to fully opaque 255.
                    float p = Math.min(1, Math.max(0, Math.abs(i) * 1.0F / collapseOffset));
                    int g = (int) (p * 255);
                    if (g > 150) {
                        // 不透明色
                        g = 255;
                    }

                    // The title text is set only when the title goes from GONE to visible, so an
                    // update arriving while collapsed shows its nickname only after the next
                    // expand and collapse.
                    if (titleText.getVisibility() == View.GONE) {
                        titleText.setVisibility(View.VISIBLE);
                        Object obj = cardCache.get(S2cMineUserCenter.class);
                        if (obj instanceof S2cMineUserCenter && ((S2cMineUserCenter) obj).getUserInfo() != null){
                            titleText.setText(((S2cMineUserCenter) obj).getUserInfo().getNickName());
                        }
                    }

                    toolbar.setBackgroundColor(Color.argb(g, 255, 255, 255));
                }
            }
        });
    }

    /**
     * The first tab is always present; the second and third are added only when the privacy
     * setting enables them, and each fragment receives the viewed user's id.
     */
    private void initTabs(final String encUserNo, final UserSettingBean privacySetting) {
        this.tabIndicator = this.findViewById(R.id.magic_indicator);
        this.viewPager = this.findViewById(R.id.view_pager);
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("动态");
        fragments.add(OtherUCDynamicFragment.newInstance(encUserNo));
        if (privacySetting != null) {
            if (privacySetting.isLikeDynamic()) {
                titles.add("点赞");
                fragments.add(OtherUCLikeDynamicFragment.newInstance(encUserNo));
            }

            if (privacySetting.isCollectDynamic()) {
                titles.add("收藏");
                fragments.add(OtherUCCollectionDynamicFragment.newInstance(encUserNo));
            }
        }

        // Overridden by the call with 2 below; with at most three tabs, a limit of 2 keeps every
        // page alive from any position.
        this.viewPager.setOffscreenPageLimit(fragments.size());
        this.viewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), fragments));
        this.viewPager.setOffscreenPageLimit(2);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new TabTitleAdapter(titles, viewPager));
        tabIndicator.setNavigator(commonNavigator);

        // Links the indicator to the pager so swipes and tab clicks stay in step.
        ViewPagerHelper.bind(this.tabIndicator, this.viewPager);
    }

    /**
     * Registers one binder for each class that `refreshItems` can emit; a list item of any other
     * class would have no binder.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new DiffMultiTypeAdapter(new UCTopListDiffUtilItemCallback());
        adapter.register(S2cMineUserCenter.class, new UserCenterBinder(this));
        adapter.register(UserCenterClassCardBean.class, new UserCenterClassCardBinder());
        adapter.register(UserCenterBinderTagBean.class, new UserTagBinder(false));
        adapter.register(UserCenterCircleBean.class, new UserCenterAddCircleBinder(encUserNo));
        recyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
