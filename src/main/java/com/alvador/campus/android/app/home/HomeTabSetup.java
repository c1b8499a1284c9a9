/*
 * Builds the five-page home screen and keeps a bottom TabLayout and a ViewPager in step in both
 * directions. Changing the page selects the matching tab, and selecting a tab moves the pager and
 * swaps the icon state and text color. Position i ties together the fragment list, TAB_ICONS[i]
 * and TAB_TITLES[i], so all three must stay in the same order. Tapping the already selected tab a
 * second time in a row posts a HomeEvent refresh for that position on EventBus.
 */
package com.alvador.campus.android.app.home;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alvador.campus.android.app.R;
import com.alvador.campus.android.chat.HomeMessageFragment;
import com.alvador.campus.android.common.adapter.HomeViewPagerAdapter;
import com.alvador.campus.android.common.event.HomeEvent;
import com.alvador.campus.android.common.view.NoScrollViewPager;
import com.alvador.campus.android.discover.HomeDiscoverFragment;
import com.alvador.campus.android.dynamic.campus.HomeCampusFragment;
import com.alvador.campus.android.dynamic.home.fragment.HomeDynamicFragment;
import com.alvador.campus.android.user.home.HomeMineFragment;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;

import app.url.ColorRes2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeTabSetup
{
    /**
     * 底部tab图标
     */
    private static int[] TAB_ICONS = new int[]{
            R.drawable.home_bottom_navigation_dynamic,
            R.drawable.home_bottom_navigation_campus,
            R.drawable.home_bottom_navigation_discover,
            R.drawable.home_bottom_navigation_message,
            R.drawable.home_bottom_navigation_mine
    };

    /**
     * 底部tab文字
     */
    private static int[] TAB_TITLES = new int[]{
            R.string.home_nav_tab_text_dynamic,
            R.string.home_nav_tab_text_campus,
            R.string.home_nav_tab_text_discover,
            R.string.home_nav_tab_text_message,
            R.string.home_nav_tab_text_mine
    };

    /**
     * Expects a layout with an empty or clearable TabLayout. Swiping is turned off only when the
     * pager is a NoScrollViewPager.
     */
    public static void attach(final Activity activity,
                              FragmentManager fragmentManager, final TabLayout tabLayout, final ViewPager viewPager)
    {
        //不让viewpager滑动切换
        if (viewPager instanceof NoScrollViewPager)
        {
            ((NoScrollViewPager) viewPager).setScanScroll(false);
        }
        //创建fragments
        List<Fragment> fragments = new ArrayList<>();
        // List order fixes each page's position. Index 4 is the mine page, which onPageSelected
        // checks.
        fragments.add(HomeDynamicFragment.newInstance());
        fragments.add(HomeCampusFragment.newInstance());
        fragments.add(HomeDiscoverFragment.newInstance());
        fragments.add(HomeMessageFragment.newInstance());
        fragments.add(HomeMineFragment.newInstance());

        //tabLayout和ViewPager绑定
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new HomeViewPagerAdapter(fragmentManager, fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Syncs the tab with a page change. The resulting onTabSelected finds the pager
                // already on that item, so it doesn't set it again.
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                tabLayout.selectTab(tab);
                // 非“我的”页面时设置状态栏样式
                if (position != 4)
                {
                    // Runs for positions 0 to 3 only. The mine page at 4 is left to set its own
                    // status bar look.
                    StatusBarUtils.applyStatusBarStyle(activity);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        // The listener is added before any tab exists. The first tab, which TabLayout selects
        // automatically when added, therefore also gets its selected styling.
        tabLayout.removeAllTabs();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            // Position of the last reselected tab, starting at 0. It decides whether a reselect
            // counts as a repeat.
            int lastPosition = 0;

            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                if (tab != null && tab.view != null)
                {
                    if (tab.getCustomView() != null)
                    {
                        int position = tab.getPosition();

                        // Moves the pager only when it is on another page, which prevents a
                        // feedback loop with onPageSelected.
                        if (viewPager.getCurrentItem() != position)
                        {
                            if (viewPager.getCurrentItem() != position)
                            {
                                viewPager.setCurrentItem(position);
                            }
                        }
                        tab.view.findViewById(R.id.ivTabIcon).setSelected(true);
                        TextView textView = tab.view.findViewById(R.id.tvTabText);
                        // The selected color set here overrides the text color given when the tab
                        // was built.
                        textView.setTextColor(ColorRes2.selectedTextColor);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                if (tab != null && tab.view != null)
                {
                    if (tab.getCustomView() != null)
                    {
                        tab.view.findViewById(R.id.ivTabIcon).setSelected(false);
                        TextView textView = tab.view.findViewById(R.id.tvTabText);
                        textView.setTextColor(ColorRes2.unselectedTextColor);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
                // 点击已经选中的 tab
                if (tab == null)
                {
                    return;
                }
                // Trace: lastPosition is 0 and the user is on tab 2. The first reselect of tab 2
                // only stores 2. The next reselect of tab 2 matches and posts Refresh(2, false).
                // On tab 0, the first reselect refreshes at once.
                if (lastPosition != tab.getPosition())
                {
                    lastPosition = tab.getPosition();
                    return;
                }
                // 刷新选中Tab对应的fragment
                EventBus.getDefault().post(HomeEvent.Refresh(lastPosition,false));
            }
        });

        // The count of five is fixed and must match both arrays and the fragment list.
        for (int i = 0; i < 5; i++)
        {
            // Every tab uses a custom view, which the listener's getCustomView checks rely on.
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(R.layout.item_tablayout_tab);

            tab.view.setBackgroundColor(Color.TRANSPARENT);
            TextView textView = tab.view.findViewById(R.id.tvTabText);
            textView.setText(AppUtils.getApplication().getString(TAB_TITLES[i]));
            textView.setTextColor(AppUtils.getApplication().getColor(R.color.bottom_navigation_text_color_selector));
            ImageView tvTabIcon = tab.view.findViewById(R.id.ivTabIcon);
            tvTabIcon.setImageDrawable(AppUtils.getApplication().getDrawable(TAB_ICONS[i]));

            tabLayout.addTab(tab);
        }
    }
}
