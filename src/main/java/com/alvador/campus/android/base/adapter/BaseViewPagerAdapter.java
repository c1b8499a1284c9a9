/*
 * Serves a list of fragments to a ViewPager through FragmentPagerAdapter, counting a null list as
 * empty.
 */
package com.alvador.campus.android.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public BaseViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or a position outside 0 to size minus 1 yields null instead of throwing.
        if (fragments != null && position > -1 && position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }
}
