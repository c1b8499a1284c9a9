/*
 * Lists circles on the user center page. Each CampusCircleInfoBean row gets its icon loaded and
 * its name set, and a tap opens the circle detail route under the circleId key, which is the same
 * route and key CommonCircleAdapter uses.
 */
package com.alvador.campus.android.binder.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.CampusCircleInfoBean;
import com.alvador.campus.android.common.widget.RoundedImageView;
import com.alvador.campus.android.utils.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.router.RouteNavigator;
import app.res.ids.FeedDrawables;
import app.res.ids.BinderLayouts;
import app.res.ids.ViewResIds;

import java.util.List;

public class UserCenterAddCircleAdapter extends BaseQuickAdapter<CampusCircleInfoBean, BaseViewHolder> {

    public UserCenterAddCircleAdapter(@Nullable List<CampusCircleInfoBean> data) {
        super(BinderLayouts.layoutAddCircle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CampusCircleInfoBean s) {
        // The generic getView call casts to RoundedImageView, so the layout's ivCircleIcon view
        // must be of that type or binding throws ClassCastException.
        RoundedImageView imgView  = helper.getView(ViewResIds.ivCircleIcon);
        // Placeholder while loading, error image on failure, and the decoded result is cached on
        // disk.
        Glide.with(mContext)
                .load(s.getIconFileUrl())
                .placeholder(FeedDrawables.placeholderImage)
                .error(FeedDrawables.errorImage)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imgView);
        helper.setText(ViewResIds.tvCircleName, s.getName());
        ClickUtils.setClickListener(helper.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the final parameter s, so the tap routes with the id of the circle
                // bound in this call.
                RouteNavigator.getInstance().builder()
                        .putString("circleId",s.getId())
                        .navigate("/dynamic/circle/detail");
            }
        });
    }
}
