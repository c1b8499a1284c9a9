/*
 * Hosts the dynamic home screen: a tab indicator bound to a ViewPager that holds the follow, hot
 * and new feed fragments, plus entry points to a web page and to search. initView creates the
 * three child fragments once and starts the pager on the third page. The child pages load their
 * own data, so loadData here is empty. Publish and home-reset events move the pager to the third
 * page when one of the first two is showing.
 */
package com.alvador.campus.android.dynamic.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alvador.campus.android.common.adapter.HomeViewPagerAdapter;
import com.alvador.campus.android.common.adapter.ViewPagerTitleAdapter;
import com.alvador.campus.android.common.event.HomeEvent;
import com.alvador.campus.android.common.event.PublishDynamicEvent;
import com.alvador.campus.android.common.fragment.BaseLazyFragment;
import com.alvador.campus.android.utils.ClickUtils;

import app.url.UrlConstants;
import app.router.RouteNavigator;
import app.user.session.UserSession;
import app.constants.IdRes;
import app.constants.FeedLayouts;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeDynamicFragment extends BaseLazyFragment {

    private View webEntry;
    private View searchView;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private List<String> titles;
    private FrameLayout contentLayout;

    public static Fragment newInstance() {
        return new HomeDynamicFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return FeedLayouts.fragment_home_dynamic;
    }

    @Override
    public void initParams() {
        super.initParams();
        // Titles are added in the same order as the fragments in fList, so tab i selects page i.
        titles = new ArrayList<>(2);
        titles.add("关注");
        titles.add("热门");
        titles.add("最新");
    }

    @Override
    public void initView(Bundle inState) {
        super.initView(inState);
        // Registered here, after super.initView, and released in onDestroy.
        EventBus.getDefault().register(this);
        contentLayout = (FrameLayout) findView(IdRes.top_layout);
        applyStatusBarPadding(contentLayout);
        magicIndicator = (MagicIndicator) findView(IdRes.magic_indicator);
        viewPager = (ViewPager) findView(IdRes.view_pager);

        CommonNavigator commonNavigator = new CommonNavigator(requireActivity());
        ViewPagerTitleAdapter titleAdapter = new ViewPagerTitleAdapter(titles, viewPager);
        commonNavigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(commonNavigator);

        List<Fragment> fList = new ArrayList<>();
        fList.add(new FocusDynamicFragment());
        fList.add(new HotDynamicFragment());
        fList.add(new NewDynamicFragment());
        // The limit equals the page count (3), so all three pages stay alive once created and keep
        // their lists and scroll positions while another tab is shown.
        viewPager.setOffscreenPageLimit(fList.size());
        viewPager.setAdapter(new HomeViewPagerAdapter(getChildFragmentManager(), fList));

        // Binding after both the navigator and the pager adapter are set makes the indicator
        // follow page swipes and lets tab clicks move the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Index 2 is the NewDynamicFragment page, so the screen opens on it.
        viewPager.setCurrentItem(2);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        webEntry = findView(IdRes.web_entry);
        searchView = findView(IdRes.search_view);
        ClickUtils.setClickListener(webEntry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLoggedOut returns true the click ends here, with no navigation.
                if (UserSession.checkLoggedOut()) {
                    return;
                }
                RouteNavigator.getInstance().builder()
                        .putString("url", UrlConstants.dynamicUrl)
                        .navigate("/webview/web_view/2");
            }
        });
        ClickUtils.setClickListener(searchView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates to search only when requireLogin returns true.
                if (UserSession.requireLogin()) {
                    RouteNavigator.getInstance().builderFor(getActivity())
                            .navigate("/search/home");
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishDynamicEvent(PublishDynamicEvent event) {
        // Content type 1 with the pager on page 0 or 1 switches to page 2. NewDynamicFragment
        // receives the same event and scrolls up and refreshes.
        if (event != null && event.contentType == 1 && viewPager != null &&
                viewPager.getCurrentItem() < 2) {
            viewPager.setCurrentItem(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetHomeEvent(HomeEvent event) {
        // A reset of the dynamic home tab brings the pager back to page 2 from page 0 or 1. Each
        // child fragment also receives this event and scrolls its own list.
        if (event != null && event.tabIndex == HomeEvent.HOME_DYNAMIC && event.reset && viewPager != null &&
                viewPager.getCurrentItem() < 2) {
            viewPager.setCurrentItem(2);
        }
    }
}
