/*
 * Shows one bold text title per entry of a string list as tabs, with a single rounded line
 * indicator under the selected tab. The navigator calls getCount for the number of tabs,
 * getTitleView for each index and getIndicator for the line. Tapping a title moves the ViewPager
 * held by the adapter to the same index, so the titles must be in the same order as the pager's
 * pages.
 */
package com.alvador.campus.android.partner.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;

import app.campus.base.core.common.theme.ColorRes;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TabTitleAdapter extends CommonNavigatorAdapter {

    /**
     * Horizontal padding on each side of every title, converted from 15 dp to pixels once, when
     * the adapter is built.
     */
    private int padding = DensityUtils.dpToPx(15);

    private List<String> titles;

    private ViewPager viewPager;

    public TabTitleAdapter(List<String> titles,ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null list gives zero tabs instead of an exception, so the strip is simply empty.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(DensityUtils.dpToPx(2.5f));
        indicator.setLineWidth(DensityUtils.dpToPx(15));
        indicator.setRoundRadius(DensityUtils.dpToPx(54));

        // Separate interpolators for the two edges let the leading edge accelerate and the
        // trailing edge decelerate (factor 2) while the pager scrolls, so the line stretches and
        // then catches up between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

        indicator.setYOffset(DensityUtils.dpToPx(6.5f));
        indicator.setColors(ColorRes.indicatorColors);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView titleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context);
        // The index comes from the navigator, which asks only for indices below getCount, so this
        // lookup stays inside the list.
        titleView.setText(titles.get(index));
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setSelectedColor(ColorRes.selectedColor);
        titleView.setNormalColor(ColorRes.normalColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(null, Typeface.BOLD);
        // The anonymous listener captures the final index, so each title always selects its own
        // page. A null pager makes the tap do nothing.
        ClickUtils.setClickListener(titleView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        return titleView;
    }
}
