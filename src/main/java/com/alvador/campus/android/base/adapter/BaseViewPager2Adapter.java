/*
 * Backs a ViewPager2 with a given list of fragments, returning the list entry for each position.
 */
package com.alvador.campus.android.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class BaseViewPager2Adapter extends FragmentStateAdapter {
    private List<Fragment> fragments;

    protected BaseViewPager2Adapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // ViewPager2 asks only for positions below getItemCount, so a null list, which counts as
        // zero items, never reaches this call.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
