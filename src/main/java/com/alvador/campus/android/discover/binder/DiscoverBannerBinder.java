/*
 * Binds a Discover group to a banner carousel section. The view holder finds the BannerViewPager
 * once, when the layout is inflated. Each bind then creates a fresh DiscoverBannerAdapter, turns
 * on auto-play and looping, styles the indicator, and calls create with the group's data as the
 * page list.
 */
package com.alvador.campus.android.discover.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alvador.campus.android.bean.CampusGroup;
import com.alvador.campus.android.bean.bean.discover.DisCoverBannerBean;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.common.multitype.BaseQuickBinderViewHolder;
import com.alvador.campus.android.discover.DiscoverIds;
import com.alvador.campus.android.discover.DiscoverLayouts;
import com.alvador.campus.android.discover.adapter.DiscoverBannerAdapter;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.ParseUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

public class DiscoverBannerBinder extends BaseItemViewBinder<CampusGroup, DiscoverBannerBinder.BannerViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull BannerViewHolder holder, @NonNull CampusGroup item) {
        super.onBindViewHolder(holder, item);
        DiscoverBannerAdapter adapter = new DiscoverBannerAdapter();
        // The indicator sliders are 4dp high and 6dp apart. The unselected slider is 4dp wide and
        // the selected one 12dp, and each has its own colour. A 5dp bottom margin lifts the
        // indicator. create comes last, after every setting. The raw list cast does not check
        // element types, so the group data must hold DisCoverBannerBean items or binding a page
        // fails.
        holder.bannerPager.setAdapter(adapter)
                .setAutoPlay(true)
                .setIndicatorSliderGap(DensityUtils.dp2px(6f))
                .setIndicatorHeight(DensityUtils.dp2px(4f))
                .setIndicatorSliderWidth(DensityUtils.dp2px(4f), DensityUtils.dp2px(12f))
                .setIndicatorSliderColor(ParseUtils.parseColor("#33000000"),
                        ParseUtils.parseColor("#80000000"))
                .setIndicatorMargin(0, 0, 0, DensityUtils.dp2px(5f))
                .setCanLoop(true)
                .create((List) item.getData());
    }

    @NonNull
    @Override
    protected DiscoverBannerBinder.BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View layoutView = inflater.inflate(DiscoverLayouts.discoverBanner, parent, false);
        return new BannerViewHolder(layoutView);
    }

    class BannerViewHolder extends BaseQuickBinderViewHolder {

        BannerViewPager<DisCoverBannerBean> bannerPager;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerPager = findViewById(DiscoverIds.bannerPager);
        }
    }
}
