package com.alvador.campus.android.discover.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alvador.campus.android.bean.CommonParameter;
import com.alvador.campus.android.bean.bean.discover.DisCoverBannerBean;
import com.alvador.campus.android.discover.DiscoverIds;
import com.alvador.campus.android.discover.DiscoverLayouts;
import com.alvador.campus.android.discover.DiscoverResources;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import app.router.RouteNavigator;
import app.user.session.UserSession;

/**
 * Banner page adapter. Each page shows the image of one DisCoverBannerBean and opens that bean's
 * jump target on tap.
 */
public class DiscoverBannerAdapter extends BaseBannerAdapter<DisCoverBannerBean> {

    @Override
    public int getLayoutId(int viewType) {
        return DiscoverLayouts.itemBanner;
    }

    @Override
    protected void bindData(BaseViewHolder<DisCoverBannerBean> holder, final DisCoverBannerBean bean, int position, int pageSize) {
        ImageView imageView = holder.findViewById(DiscoverIds.bannerImage);
        Glide.with(AppUtils.getApplication())
                .load(bean.getImage())
                .placeholder(DiscoverResources.loadingImage)
                .error(DiscoverResources.defaultImage)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        // The listener is replaced on every bind and captures this bean, so a recycled page always
        // opens the item it currently shows.
        ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless requireLogin returns true.
                if (UserSession.requireLogin()) {
                    CommonParameter jumpParameter = bean.getJumpParameter();
                    // A null jump parameter or an empty page id makes the tap a no-op instead of a
                    // navigation to an empty route.
                    if (jumpParameter != null && !TextUtils.isEmpty(jumpParameter.getPageId())) {
                        RouteNavigator.getInstance().builder()
                                .withParams(jumpParameter.getPageParameter())
                                .navigate(jumpParameter.getPageId());
                    }
                }
            }
        });
    }
}
