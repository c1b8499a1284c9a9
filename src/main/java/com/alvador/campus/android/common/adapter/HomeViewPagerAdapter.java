/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter; the page count is
 * the list size, or zero when the list is null.
 */
package com.alvador.campus.android.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	public HomeViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments != null ? fragments.size() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		// A null list or an out-of-range position yields null instead of throwing.
		if (fragments != null && position > -1 && position < fragments.size()) {
			return fragments.get(position);
		}
		return null;
	}
}
