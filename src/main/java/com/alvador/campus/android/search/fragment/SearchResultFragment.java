/*
 * Hosts the search result tabs: a ViewPager of result pages with a MagicIndicator title bar, where
 * each page implements SearchQueryListener. onSearch stores the query, records it in search
 * history and sends it to the first tab. The other tabs get the query only when the user switches
 * to them. The titles from initParams and the pages from initTabs must match in count and order,
 * and both add the user tab only when schoolId is empty.
 */
package com.alvador.campus.android.search.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alvador.campus.android.common.adapter.HomeViewPagerAdapter;
import com.alvador.campus.android.common.adapter.ViewPagerTitleAdapter;
import com.alvador.campus.android.search.SearchIds;
import com.alvador.campus.android.search.SearchLayouts;
import com.alvador.campus.android.search.bean.SearchHistory;
import com.alvador.campus.android.search.callback.SearchQueryListener;

import lib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SearchResultFragment extends BaseSearchHomePage {
    private List<String> titles;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private List<Fragment> fragments;

    private String keyword;
    private String schoolId;

    @Override
    public int getLayoutId() {
        return SearchLayouts.searchResultFragment;
    }

    @Override
    public void initParams() {
        titles=new ArrayList<>();
        titles.add("综合");
        titles.add("最新");

        // Must use the same condition as initTabs, or the tab titles and pages fall out of step.
        if (StringUtils.isEmpty(schoolId)){
            titles.add("用户");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        indicator=(MagicIndicator) findView(SearchIds.magicIndicator);
        viewPager=(ViewPager) findView(SearchIds.viewPager);
        initTabs();
    }

    private void initTabs(){
        CommonNavigator commonNavigator=new CommonNavigator(requireActivity());
        ViewPagerTitleAdapter tabAdapter=new ViewPagerTitleAdapter(titles,viewPager);
        commonNavigator.setAdapter(tabAdapter);
        indicator.setNavigator(commonNavigator);

        // Page order must follow titles, and index 0 must be the combined tab that search()
        // targets.
        fragments=new ArrayList<>(titles.size());
        fragments.add(SearchResultAllFragment.newInstance(keyword));
        fragments.add(SearchResultNewFragment.newInstance(keyword));
        if (StringUtils.isEmpty(schoolId)){
            fragments.add(SearchResultUserFragment.newInstance(keyword));
        }

        // A limit equal to the page count keeps every page alive, so tabs keep their loaded
        // results and paging state after the user switches away.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new HomeViewPagerAdapter(getChildFragmentManager(), fragments));
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                dispatchSearch(position);//当切换tab的时候，才通知当前的tab发起查询
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void dispatchSearch(int position){
        // Switching tabs before any keyword has been searched sends nothing.
        if (StringUtils.isEmpty(keyword)){
            return;
        }
        // Each page must implement SearchQueryListener, or this cast throws ClassCastException.
        SearchQueryListener listener = (SearchQueryListener) fragments.get(position);
        listener.onSearch(keyword,schoolId);
    }

    @Override
    public void onSearch(String keyword,String schoolId) {
        // dispatchSearch reads these stored fields later, whenever the user changes tabs.
        this.keyword=keyword;
        this.schoolId=schoolId;
        search();
    }

    private void search(){
        if (StringUtils.isEmpty(keyword)){
            return;
        }
        //搜索关键词存入历史记录
        SearchHistory.getInstance().addHistory(keyword);
        //先把Tab切换到综合
        if (viewPager != null) {
            // setCurrentItem reports no page change when tab 0 is already shown, so tab 0 is told
            // directly; the result tabs shown here ignore a repeat of the keyword they already
            // hold.
            viewPager.setCurrentItem(0);
            SearchQueryListener listener = (SearchQueryListener) fragments.get(0);
            listener.onSearch(keyword,schoolId);
        }
    }

    @Override
    public void bindData() {
        // Runs a keyword stored by an onSearch that arrived while viewPager was still null, so the
        // tab step that search() skipped now takes place.
        search();
    }

    @Override
    public void registerListener() {

    }
}
