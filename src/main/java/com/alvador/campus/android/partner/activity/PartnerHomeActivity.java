/*
 * Hosts three partner tabs in a ViewPager with a MagicIndicator tab strip: the public square, the
 * user's own applications and the user's own posts. It also offers a publish button. initParams
 * builds the tab titles and may take the starting tab from the JSON parameter, and setupTabs
 * builds the matching fragments in the same order and opens that tab. The publish button checks
 * the session user's age before opening the publishing web page.
 */
package com.alvador.campus.android.partner.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.adapter.HomeViewPagerAdapter;
import com.alvador.campus.android.partner.adapter.TabTitleAdapter;
import com.alvador.campus.android.partner.bean.PartnerParameter;
import com.alvador.campus.android.partner.fragment.MyApplyFindPartnerListFragment;
import com.alvador.campus.android.partner.fragment.MyPublishPartnerListFragment;
import com.alvador.campus.android.partner.fragment.PartnerListFragment;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DateUtils;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.ToastUtils;

import app.router.RouteNavigator;
import app.url.UrlConstants;
import app.user.session.UserSession;
import app.partner.PartnerLayouts;
import app.partner.PartnerViewIds;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@Route(path = "/partner/home")
public class PartnerHomeActivity extends BaseBFSActivity {

    private FrameLayout statusBarView;
    private ImageView backButton;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    /**
     * Titles and fragments are matched by index, so both lists must keep the same three entries in
     * the same order.
     */
    private List<String> tabTitles;
    /**
     * Index of the tab shown first. It is 0 unless the JSON parameter gives another value.
     */
    private int tabIndex = 0;

    @Override
    public int getLayoutId() {
        return PartnerLayouts.activityPartnerHome;
    }

    @Override
    public void initParams() {
        super.initParams();
        this.tabTitles = new ArrayList<>(3);
        tabTitles.add("广场");
        tabTitles.add("我申请的");
        tabTitles.add("我发布的");
        // The starting tab changes only when jsonStr is non-empty and parses into a
        // PartnerParameter. An index above 2 is cut to 2, the last tab.
        if (!TextUtils.isEmpty(jsonStr)) {
            PartnerParameter parameter = GsonUtils.fromJson(jsonStr, PartnerParameter.class);
            if (parameter != null) {
                tabIndex = parameter.getTabIndex();
                if (tabIndex > 2) tabIndex = 2;
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(PartnerViewIds.statusBarContainer);
        setStatusBarHeight(statusBarView);
        backButton = findViewById(PartnerViewIds.backButton);
        setupTabs();
    }

    private void setupTabs() {
        magicIndicator = findViewById(PartnerViewIds.magicIndicator);
        viewPager = findViewById(PartnerViewIds.viewPager);

        // 初始化MagicIndicator
        CommonNavigator magicIndicatorNavigator = new CommonNavigator(this);
        // The title adapter is given the same ViewPager that shows the fragments.
        TabTitleAdapter adapter = new TabTitleAdapter(tabTitles, viewPager);
        magicIndicatorNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(magicIndicatorNavigator);

        List<Fragment> fragments = new ArrayList<>(3);
        fragments.add(PartnerListFragment.newInstance());
        fragments.add(MyApplyFindPartnerListFragment.newInstance());
        fragments.add(MyPublishPartnerListFragment.newInstance());

        // An offscreen limit equal to the fragment count keeps all three tab fragments alive while
        // the user swipes between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // 初始化ViewPager，并设置适配器
        viewPager.setAdapter(new HomeViewPagerAdapter(getSupportFragmentManager(), fragments));
        // The indicator is bound before the initial page is set, so it also follows the jump to
        // tabIndex.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(tabIndex);
    }

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @Override
    public void registerListener() {
        super.registerListener();
        ClickUtils.setClickListener(findViewById(PartnerViewIds.publishButton), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when there is no session user.
                S2cUserInfo userInfo = UserSession.getUserInfo();
                if (userInfo == null) return;
                // A non-empty birthday overrides the stored age. Only ages 1 to 17 are blocked.
                // Example: a birthday giving 16 shows the toast, while an age of 18 or 0 opens the
                // page.
                int age = userInfo.getAge();
                if (!TextUtils.isEmpty(userInfo.getBirthday())) {
                    age = DateUtils.getAge(userInfo.getBirthday());
                }
                if (age > 0 && age < 18) {
                    ToastUtils.showText("您未满18周岁，无法发布找搭子");
                } else {
                    // Opens the page at UrlConstants.partnerUrl through the web-view route with
                    // dark mode on.
                    RouteNavigator.getInstance()
                            .builderFor(PartnerHomeActivity.this)
                            .putString("url", UrlConstants.partnerUrl)
                            .putBoolean("darkMode", true)
                            .navigate("/webview/web_view/2");
                }
            }
        });
        ClickUtils.setClickListener(backButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
