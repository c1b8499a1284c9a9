/*
 * Feeds the MagicIndicator common navigator with one bold text tab per title and a rounded line
 * indicator, and links them to a ViewPager. The navigator asks getCount, then getIndicator once
 * and getTitleView for each position. A tab tap sets the pager's current item to that tab's index.
 * All sizes are dp values converted to pixels by DensityUtils.
 */
package com.alvador.campus.android.common.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;

import app.base.core.lib.common.url.PagerAndQuoteColors;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ViewPagerTitleAdapter extends CommonNavigatorAdapter {
	private List<String> titles;
	private ViewPager viewPager;
	/**
	 * Horizontal padding on both sides of every tab, converted once from 12.5 dp when the adapter
	 * is created.
	 */
	private int padding = DensityUtils.dpToPx(12.5f);


	public ViewPagerTitleAdapter(List<String> titles, ViewPager viewPager) {
		this.titles = titles;
		this.viewPager = viewPager;
	}

	@Override
	public int getCount() {
		return titles == null ? 0 : titles.size();
	}

	@Override
	public IPagerIndicator getIndicator(Context context) {
		LinePagerIndicator indicator = new LinePagerIndicator(context);
		indicator.setMode(2);
		indicator.setLineHeight(DensityUtils.dpToPx(2.5f));
		indicator.setLineWidth(DensityUtils.dpToPx(15));
		indicator.setRoundRadius(DensityUtils.dpToPx(54));
		// Different start and end interpolators make the line's two edges move at different speeds
		// while the pager is swiped between tabs.
		indicator.setStartInterpolator(new AccelerateInterpolator());
		indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
		indicator.setYOffset(DensityUtils.dpToPx(6.5f));
		indicator.setColors(PagerAndQuoteColors.INDICATOR);
		return indicator;
	}

	@Override
	public IPagerTitleView getTitleView(Context context, final int position) {
		net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView simplePagerTitleView
				= new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context);
		// The titles list must be non-null here; when it is null getCount reports zero, so no
		// title views are requested.
		simplePagerTitleView.setText(titles.get(position));
		simplePagerTitleView.setPadding(padding, 0, padding, 0);
		simplePagerTitleView.setSelectedColor(PagerAndQuoteColors.SELECTED_TEXT);
		simplePagerTitleView.setNormalColor(PagerAndQuoteColors.NORMAL_TEXT);
		simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		simplePagerTitleView.setTypeface(null, Typeface.BOLD);
		// The position is captured per tab, so each tab jumps to its own page; with a null pager a
		// tap does nothing.
		ClickUtils.setClickListener(simplePagerTitleView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (viewPager != null) {
					viewPager.setCurrentItem(position);
				}
			}
		});
		return simplePagerTitleView;
	}
}
